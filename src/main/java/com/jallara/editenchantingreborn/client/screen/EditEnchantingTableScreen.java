/*
 * Draws the edit enchanting table's container screen entirely from solid-color fills rather than a
 * texture. The panel holds two single slots joined by an arrow, a six-by-three grid under an
 * enchantments label, and the player's inventory with its hotbar. One down-arrow button sends
 * button id 0 for this menu to the server, which decides what it does.
 */
package com.jallara.editenchantingreborn.client.screen;

import com.jallara.editenchantingreborn.menu.EditEnchantingTableMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public final class EditEnchantingTableScreen extends AbstractContainerScreen<EditEnchantingTableMenu> {

    public EditEnchantingTableScreen(EditEnchantingTableMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // These sizes must be set before init, because the base class centers leftPos and topPos
        // from them there.
        this.imageWidth = 256;
        this.imageHeight = 222;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // Tooltips are drawn after everything else so they sit above slots and widgets.
        this.renderTooltip(graphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Three nested fills, inset by 0, 5 and 9 pixels, give a dark rim, a mid-grey band and a
        // light face.
        graphics.fill(this.leftPos, this.topPos, this.leftPos + this.imageWidth, this.topPos + this.imageHeight, 0xFF2F2F2F);
        graphics.fill(this.leftPos + 5, this.topPos + 5, this.leftPos + this.imageWidth - 5, this.topPos + this.imageHeight - 5, 0xFFCFCFCF);
        graphics.fill(this.leftPos + 9, this.topPos + 9, this.leftPos + this.imageWidth - 9, this.topPos + this.imageHeight - 9, 0xFFE7E7E7);

        drawSlot(graphics, 29, 47);
        drawSlot(graphics, 81, 47);
        graphics.drawString(this.font, "→", this.leftPos + 58, this.topPos + 52, 0x555555, false);

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 6; column++) {
                drawSlot(graphics, 104 + (column * 18), 42 + (row * 18));
            }
        }

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                drawSlot(graphics, 24 + (column * 18), 128 + (row * 18));
            }
        }
        // The hotbar sits at 186, not 182, leaving a 4-pixel gap below the third row at 164.
        for (int column = 0; column < 9; column++) {
            drawSlot(graphics, 24 + (column * 18), 186);
        }
    }

    @Override
    protected void init() {
        super.init();
        // The button is added after super.init so that leftPos and topPos are already centered. It
        // does nothing while no game mode is present.
        this.addRenderableWidget(Button.builder(Component.literal("↓"), button -> {
            if (this.minecraft != null && this.minecraft.gameMode != null) {
                this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, 0);
            }
        }).bounds(this.leftPos + 62, this.topPos + 76, 16, 16).build());
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // Label positions are panel-relative, since the base class translates to leftPos and
        // topPos before calling this.
        graphics.drawString(this.font, Component.translatable("container.edit_enchanting_table_reborn"), 10, 12, 0x404040, false);
        graphics.drawString(this.font, Component.translatable("gui.edit_enchanting_table_reborn.enchantments"), 104, 30, 0x404040, false);
        graphics.drawString(this.font, Component.translatable("container.inventory"), 24, 116, 0x404040, false);
    }

    /**
     * The outline covers 18 by 18 pixels around the 16-pixel item area, so a slot at 29 spans 28
     * to 46. This matches the 18-pixel grid step, so neighboring outlines touch.
     */
    private void drawSlot(GuiGraphics graphics, int slotX, int slotY) {
        graphics.fill(this.leftPos + slotX - 1, this.topPos + slotY - 1, this.leftPos + slotX + 17, this.topPos + slotY + 17, 0xFF555555);
        graphics.fill(this.leftPos + slotX, this.topPos + slotY, this.leftPos + slotX + 16, this.topPos + slotY + 16, 0xFFB8B8B8);
    }
}
