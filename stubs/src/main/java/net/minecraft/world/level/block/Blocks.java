// Stand-in for Minecraft 1.21.1, not the game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    /**
     * A plain Block here; Minecraft uses EnchantingTableBlock.
     */
    public static final Block ENCHANTING_TABLE = new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(5.0F, 1200.0F));

    private Blocks() {
    }
}
