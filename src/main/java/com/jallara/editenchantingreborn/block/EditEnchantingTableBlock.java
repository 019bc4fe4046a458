/*
 * A block that gets an EditEnchantingTableBlockEntity wherever it is placed, and that opens the
 * mod's edit enchanting table menu, under a translated container title, when it is used without an
 * item.
 */
package com.jallara.editenchantingreborn.block;

import com.jallara.editenchantingreborn.registry.ModMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class EditEnchantingTableBlock extends Block implements EntityBlock {
    private static final Component TITLE = Component.translatable("container.edit_enchanting_table_reborn");

    public EditEnchantingTableBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos position, BlockState state) {
        return new EditEnchantingTableBlockEntity(position, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos position, Player player, BlockHitResult hitResult) {
        // The menu is opened only on the server side; sidedSuccess gives SUCCESS on the client and
        // CONSUME on the server, so both sides report the use as handled.
        if (!level.isClientSide) {
            player.openMenu(new SimpleMenuProvider(
                    (containerId, inventory, owner) -> ModMenus.EDIT_ENCHANTING_TABLE.get().create(containerId, inventory), TITLE));
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
