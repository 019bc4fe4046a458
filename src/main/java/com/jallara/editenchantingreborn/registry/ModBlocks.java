/*
 * Creates block and item registers for the mod namespace, adds the table block and its block item,
 * and attaches both registers to the mod event bus through register, which must run for either
 * entry to exist.
 */
package com.jallara.editenchantingreborn.registry;

import com.jallara.editenchantingreborn.block.EditEnchantingTableBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("edit_enchanting_table_reborn");
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("edit_enchanting_table_reborn");

    public static final DeferredBlock<EditEnchantingTableBlock> EDIT_ENCHANTING_TABLE = BLOCKS.register("edit_enchanting_table",
            () -> new EditEnchantingTableBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.ENCHANTING_TABLE).requiresCorrectToolForDrops().strength(5.0F, 1200.0F)));

    public static final DeferredItem<BlockItem> EDIT_ENCHANTING_TABLE_ITEM = ITEMS.register("edit_enchanting_table",
            () -> new BlockItem(EDIT_ENCHANTING_TABLE.get(), new Item.Properties()));

    private ModBlocks() {
    }

    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
    }
}
