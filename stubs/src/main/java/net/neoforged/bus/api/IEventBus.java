// Stand-in for NeoForge 21.1, not the loader.
package net.neoforged.bus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    void register(Object target);

    <T extends Event> T post(T event);
}
