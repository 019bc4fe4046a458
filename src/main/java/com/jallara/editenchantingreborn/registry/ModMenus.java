/*
 * Registers the edit enchanting table's menu type so client and server can open matching menus by
 * type; register attaches it to the mod event bus.
 */
package com.jallara.editenchantingreborn.registry;

import com.jallara.editenchantingreborn.menu.EditEnchantingTableMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "edit_enchanting_table_reborn");

    public static final DeferredHolder<MenuType<?>, MenuType<EditEnchantingTableMenu>> EDIT_ENCHANTING_TABLE =
            MENUS.register("edit_enchanting_table", () -> new MenuType<>(EditEnchantingTableMenu::new, FeatureFlags.VANILLA_SET));

    private ModMenus() {
    }

    public static void register(IEventBus modEventBus) {
        MENUS.register(modEventBus);
    }
}
