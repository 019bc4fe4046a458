// Stand-in for Minecraft 1.21.1, not the game.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public record Enchantment(Component description, int maxLevel, Predicate<ItemStack> supportedItems) {
    public int getMaxLevel() {
        return maxLevel;
    }

    /**
     * Support is a plain predicate here.
     */
    public boolean canEnchant(ItemStack stack) {
        return supportedItems.test(stack);
    }
}
