/*
 * Mod entry point that, at construction, passes the mod event bus to four registry classes and
 * subscribes a listener. The listener also places the table's item into two vanilla creative tabs,
 * so the item appears in the mod's own group and in those tabs.
 */
package com.jallara.editenchantingreborn;

import com.mojang.logging.LogUtils;
import com.jallara.editenchantingreborn.registry.ModBlockEntities;
import com.jallara.editenchantingreborn.registry.ModBlocks;
import com.jallara.editenchantingreborn.registry.ModItemGroups;
import com.jallara.editenchantingreborn.registry.ModMenus;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

import org.slf4j.Logger;

@Mod(EditEnchantingTableReborn.MOD_ID)
public final class EditEnchantingTableReborn {
    public static final String MOD_ID = "edit_enchanting_table_reborn";
    public static final Logger LOGGER = LogUtils.getLogger();

    public EditEnchantingTableReborn(IEventBus modEventBus) {
        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenus.register(modEventBus);
        ModItemGroups.register(modEventBus);
        // The method reference binds this instance, so the listener runs on the object the mod
        // loader created.
        modEventBus.addListener(this::addToVanillaTabs);
        LOGGER.info("Edit Enchanting Table Reborn NeoForge loaded");
    }

    private void addToVanillaTabs(BuildCreativeModeTabContentsEvent event) {
        // Only the functional blocks and ingredients tabs receive the item; every other tab is
        // left unchanged.
        if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS || event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
            event.accept(ModBlocks.EDIT_ENCHANTING_TABLE_ITEM);
        }
    }
}
