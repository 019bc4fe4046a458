/*
 * Declares the edit enchanting table's block entity type under the mod namespace; register
 * attaches the deferred register to the mod event bus, so the type is built during NeoForge
 * registration rather than at class load.
 */
package com.jallara.editenchantingreborn.registry;

import com.jallara.editenchantingreborn.block.EditEnchantingTableBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "edit_enchanting_table_reborn");

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EditEnchantingTableBlockEntity>> EDIT_ENCHANTING_TABLE =
            BLOCK_ENTITY_TYPES.register("edit_enchanting_table",
                    () -> BlockEntityType.Builder.of(EditEnchantingTableBlockEntity::new, ModBlocks.EDIT_ENCHANTING_TABLE.get()).build(null));

    private ModBlockEntities() {
    }

    public static void register(IEventBus modEventBus) {
        BLOCK_ENTITY_TYPES.register(modEventBus);
    }
}
