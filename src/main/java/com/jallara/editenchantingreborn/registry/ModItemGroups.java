/*
 * Registers one creative tab that lists the table item and uses it as the icon; register must
 * attach the tab register to the mod event bus before the tab exists.
 */
package com.jallara.editenchantingreborn.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItemGroups {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "edit_enchanting_table_reborn");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> EDIT_ENCHANTING_TABLE_REBORN = TABS.register("edit_enchanting_table_reborn",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.edit_enchanting_table_reborn"))
                    .icon(() -> ModBlocks.EDIT_ENCHANTING_TABLE_ITEM.get().getDefaultInstance())
                    .displayItems((parameters, output) -> output.accept(ModBlocks.EDIT_ENCHANTING_TABLE_ITEM.get()))
                    .build());

    private ModItemGroups() {
    }

    public static void register(IEventBus modEventBus) {
        TABS.register(modEventBus);
    }
}
