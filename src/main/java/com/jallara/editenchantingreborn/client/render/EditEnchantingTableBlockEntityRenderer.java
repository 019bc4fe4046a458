/*
 * Draws animated amethyst shards above each table block entity: one larger central shard and four
 * smaller shards circling it. All motion comes from game time plus the partial tick, so the
 * animation needs no stored state. Each shard is drawn in its own pushed pose inside the block's
 * pose, and both levels of pushes are popped in order.
 */
package com.jallara.editenchantingreborn.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.jallara.editenchantingreborn.block.EditEnchantingTableBlockEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class EditEnchantingTableBlockEntityRenderer implements BlockEntityRenderer<EditEnchantingTableBlockEntity> {
    /**
     * A single shared stack is drawn for every shard and table, and it is only read.
     */
    private static final ItemStack CRYSTAL = new ItemStack(Items.AMETHYST_SHARD);
    private final ItemRenderer itemRenderer;

    public EditEnchantingTableBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(EditEnchantingTableBlockEntity entity, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffers, int packedLight, int packedOverlay) {
        // Game time and the item render call both need the level, so a block entity without one
        // draws nothing.
        if (entity.getLevel() == null) {
            return;
        }

        // Adding partialTick keeps the motion smooth between ticks. At game time 100 and
        // partialTick 0.5, time is 100.5.
        float time = entity.getLevel().getGameTime() + partialTick;
        poseStack.pushPose();
        // Moves the origin to the horizontal centre of the block, just below its top face; all
        // shard offsets are relative to this point.
        poseStack.translate(0.5, 0.98, 0.5);

        // The central shard sits 0.25 above the origin, at about 1.23 blocks with a bob of plus or
        // minus 0.02.
        renderCrystal(entity, poseStack, buffers, packedLight, packedOverlay, time, 0.0, 0.25, 0.0, 0.32F, 0);
        double radius = 0.26;
        for (int index = 0; index < 4; index++) {
            // Each shard orbits at 3 degrees per tick, so a full circle takes 120 ticks, and the
            // shards stay 90 degrees apart. At time 0, index 1 gives 90 degrees, so x is 0 and z
            // is 0.26.
            float angle = (time * 3.0F) + (index * 90.0F);
            double radians = Math.toRadians(angle);
            double x = Math.cos(radians) * radius;
            double z = Math.sin(radians) * radius;
            // Each orbiting shard bobs between heights 0.17 and 0.23, with its phase shifted by
            // 0.9 per index.
            double y = 0.2 + Math.sin((time * 0.11F) + (index * 0.9F)) * 0.03;
            // Seed offsets 1 to 4 give each orbiting shard its own phase for spin and bob, apart
            // from the central shard's 0.
            renderCrystal(entity, poseStack, buffers, packedLight, packedOverlay, time, x, y, z, 0.18F, index + 1);
        }
        poseStack.popPose();
    }

    private void renderCrystal(EditEnchantingTableBlockEntity entity, PoseStack poseStack, MultiBufferSource buffers, int packedLight,
                               int packedOverlay, float time, double x, double y, double z, float scale, int seedOffset) {
        poseStack.pushPose();
        // A second, smaller bob of plus or minus 0.02 is added on top of the caller's y.
        poseStack.translate(x, y + Math.sin((time * 0.08F) + seedOffset) * 0.02, z);
        // The shard spins at 4 degrees per tick, and each seed offset adds a 45-degree starting
        // angle.
        poseStack.mulPose(Axis.YP.rotationDegrees((time * 4.0F) + (seedOffset * 45.0F)));
        poseStack.mulPose(Axis.ZP.rotationDegrees(35.0F));
        // Scaling happens after the rotations, so the shard's size does not change the tilt or
        // spin.
        poseStack.scale(scale, scale, scale);
        itemRenderer.renderStatic(CRYSTAL, ItemDisplayContext.FIXED, packedLight, packedOverlay, poseStack, buffers, entity.getLevel(),
            (int) (entity.getBlockPos().asLong() + seedOffset));
        poseStack.popPose();
    }

    @Override
    public boolean shouldRenderOffScreen(EditEnchantingTableBlockEntity entity) {
        // Returning true keeps the shards drawn even when the block is outside the view, because
        // they float above its top face.
        return true;
    }

    public int getViewDistance() {
        return 96;
    }
}
