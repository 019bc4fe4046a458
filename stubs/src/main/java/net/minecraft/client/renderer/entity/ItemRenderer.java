// Stand-in for Minecraft 1.21.1, not the game: records each item it draws, with its pose.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;

public class ItemRenderer {
    private final List<Drawn> drawn = new ArrayList<>();

    public void renderStatic(ItemStack stack, ItemDisplayContext displayContext, int packedLight, int packedOverlay,
                             PoseStack poseStack, MultiBufferSource buffers, Level level, int seed) {
        // Only the stack and a copy of the pose are used; nothing is drawn.
        drawn.add(new Drawn(stack, new Matrix4f(poseStack.last().pose())));
    }

    public List<Drawn> getDrawn() {
        return drawn;
    }

    public record Drawn(ItemStack stack, Matrix4f pose) {
    }
}
