/*
 * Block entity with no stored state or logic of its own; it gives the client renderer something to
 * attach to at the table's position.
 */
package com.jallara.editenchantingreborn.block;

import com.jallara.editenchantingreborn.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class EditEnchantingTableBlockEntity extends BlockEntity {
    public EditEnchantingTableBlockEntity(BlockPos position, BlockState state) {
        // Calling get() assumes the block entity type has already been registered when the
        // constructor runs.
        super(ModBlockEntities.EDIT_ENCHANTING_TABLE.get(), position, state);
    }
}
