// Stand-in for Minecraft 1.21.1, not the game.
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private int containerCounter;

    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        if (containerMenu != null) {
            closeContainer();
        }
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, getInventory(), this);
        // in place of the open-screen packet: the client shows the screen registered for the menu's type
        MenuScreens.create(containerMenu, getInventory(), provider.getDisplayName());
        return OptionalInt.of(containerCounter);
    }
}
