// Stand-in for NeoForge 21.1, not the loader.
package net.neoforged.bus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;

public final class EventBus implements IEventBus {
    private final List<Listener> listeners = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Object>) (Consumer<?>) listener));
    }

    @Override
    public void register(Object target) {
        // Only a Class is accepted here; the loader's bus also takes an object and adds its
        // instance methods.
        for (Method method : ((Class<?>) target).getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                listeners.add(new Listener(method.getParameterTypes()[0], event -> invoke(method, event)));
            }
        }
    }

    @Override
    public <T extends Event> T post(T event) {
        // Runs listeners in the order they were added; the loader sorts them by priority.
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.eventType().isInstance(event)) {
                listener.action().accept(event);
            }
        }
        return event;
    }

    private static void invoke(Method method, Object event) {
        try {
            method.invoke(null, event);
        } catch (IllegalAccessException | InvocationTargetException exception) {
            throw new IllegalStateException("Listener " + method + " failed", exception);
        }
    }

    private record Listener(Class<?> eventType, Consumer<Object> action) {
    }
}
