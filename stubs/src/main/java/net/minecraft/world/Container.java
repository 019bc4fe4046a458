// Stand-in for Minecraft 1.21.1, not the game.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    ItemStack removeItem(int slot, int amount);

    default int getMaxStackSize() {
        return 99;
    }

    /**
     * Abstract in Minecraft.
     */
    default void setChanged() {
    }
}
