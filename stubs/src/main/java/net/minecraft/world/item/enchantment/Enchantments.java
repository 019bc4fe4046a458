// Stand-in for Minecraft 1.21.1, not the game: holders, not the keys the game looks them up by.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class Enchantments {
    /**
     * Sharpness and efficiency each accept a single item here; in the game they cover whole item
     * tags.
     */
    public static final Holder<Enchantment> SHARPNESS = register("sharpness", 5, stack -> stack.is(Items.DIAMOND_SWORD));
    public static final Holder<Enchantment> EFFICIENCY = register("efficiency", 5, stack -> stack.is(Items.DIAMOND_PICKAXE));
    public static final Holder<Enchantment> UNBREAKING = register("unbreaking", 3, ItemStack::isDamageableItem);

    private Enchantments() {
    }

    private static Holder<Enchantment> register(String name, int maxLevel, Predicate<ItemStack> supportedItems) {
        ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(name));
        return new Holder.Reference<>(key, new Enchantment(Component.translatable("enchantment.minecraft." + name), maxLevel, supportedItems));
    }
}
