// Stand-in for Minecraft 1.21.1, not the game.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class Player {
    private final Inventory inventory = new Inventory();
    // null while no menu is open (in the game, the player's own inventory menu)
    public AbstractContainerMenu containerMenu;

    public Inventory getInventory() {
        return inventory;
    }

    public OptionalInt openMenu(MenuProvider provider) {
        return OptionalInt.empty();
    }

    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = null;
    }
}
