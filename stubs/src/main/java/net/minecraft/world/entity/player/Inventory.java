// Stand-in for Minecraft 1.21.1, not the game.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public Inventory() {
        super(36);
    }

    // Into the first empty slot (stacks are not merged here); what does not fit is dropped (lost here).
    public void placeItemBackInInventory(ItemStack stack) {
        for (int slot = 0; slot < getContainerSize() && !stack.isEmpty(); slot++) {
            if (getItem(slot).isEmpty()) {
                setItem(slot, stack.split(stack.getCount()));
            }
        }
    }
}
