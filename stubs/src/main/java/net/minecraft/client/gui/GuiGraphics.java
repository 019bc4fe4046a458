// Stand-in for Minecraft 1.21.1, not the game: paints into an image at scale 3.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public class GuiGraphics {
    private static final int SCALE = 3;
    private final BufferedImage image;
    private final Graphics2D painter;
    private final PoseStack pose = new PoseStack();
    private final List<String> drawnTexts = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width * SCALE, height * SCALE, BufferedImage.TYPE_INT_ARGB);
        painter = image.createGraphics();
        painter.scale(SCALE, SCALE);
        painter.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public PoseStack pose() {
        return pose;
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        // Only the pose's translation is applied here, truncated to whole pixels; the game applies
        // its full matrix.
        Vector3f offset = pose.last().pose().getTranslation(new Vector3f());
        painter.setColor(new Color(color, true));
        painter.fillRect(minX + (int) offset.x, minY + (int) offset.y, maxX - minX, maxY - minY);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        Vector3f offset = pose.last().pose().getTranslation(new Vector3f());
        painter.setFont(font.face);
        painter.setColor(new Color((color & 0xFC000000) == 0 ? color | 0xFF000000 : color, true));
        // dropShadow is ignored here; the game draws a shadow when it is true.
        painter.drawString(text, x + offset.x, y + offset.y + 7);
        drawnTexts.add(text);
        return x + painter.getFontMetrics().stringWidth(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    // an item is painted as a square in a colour of its own
    public void renderItem(ItemStack stack, int x, int y) {
        fill(x, y, x + 16, y + 16, 0xFF000000 | (String.valueOf(stack.getItem()).hashCode() & 0x7F7F7F) + 0x404040);
    }

    public List<String> getDrawnTexts() {
        return drawnTexts;
    }

    public BufferedImage getImage() {
        return image;
    }
}
