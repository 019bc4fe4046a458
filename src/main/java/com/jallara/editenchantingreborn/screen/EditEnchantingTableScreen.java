/*
 * Client-only screen over EditEnchantingTableScreenHandler that lays out a 256 by 222 panel.
 * method_2389 paints a framed background and every slot frame, all offset by field_2776 and
 * field_2800. method_2388 adds three text labels. method_25426 adds a "↓" button whose press sends
 * field_2797.field_7763 and 0 to field_22787.field_1761.method_2900. method_25394 runs the
 * superclass pass, then method_2380 with the same mouse position.
 */
package com.jallara.editenchantingreborn.screen;

import com.jallara.editenchantingreborn.handler.EditEnchantingTableScreenHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class EditEnchantingTableScreen extends class_465<EditEnchantingTableScreenHandler> {

    public EditEnchantingTableScreen(
            EditEnchantingTableScreenHandler handler,
            class_1661 inventory,
            class_2561 title
    ) {
        super(handler, inventory, title);
        // These are set after the superclass constructor, and they fix the 256 by 222 extent that
        // method_2389 uses for the outer frame and its insets.
        this.field_2792 = 256;
        this.field_2779 = 222;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Three nested rectangles are inset by 0, 5 and 9 pixels, going from dark to lighter; for
        // example, the innermost spans 256 − 18 = 238 by 222 − 18 = 204.
        context.method_25294(field_2776, field_2800, field_2776 + field_2792, field_2800 + field_2779, 0xFF2F2F2F);
        context.method_25294(field_2776 + 5, field_2800 + 5, field_2776 + field_2792 - 5, field_2800 + field_2779 - 5, 0xFFCFCFCF);
        context.method_25294(field_2776 + 9, field_2800 + 9, field_2776 + field_2792 - 9, field_2800 + field_2779 - 9, 0xFFE7E7E7);

        drawSlot(context, 29, 47);
        drawSlot(context, 81, 47);
        context.method_51433(field_22793, "→", field_2776 + 58, field_2800 + 52, 0x555555, false);

        // Six columns by three rows at an 18-pixel pitch, so the last slot starts at (104 + 5·18,
        // 42 + 2·18) = (194, 78).
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 6; col++) {
                drawSlot(context, 104 + col * 18, 42 + row * 18);
            }
        }

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                drawSlot(context, 24 + col * 18, 128 + row * 18);
            }
        }

        // This single row sits at y 186, which is 22 below the last grid row at 164 rather than
        // the grid's 18-pixel pitch.
        for (int col = 0; col < 9; col++) {
            drawSlot(context, 24 + col * 18, 186);
        }
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        method_37063(class_4185.method_46430(class_2561.method_43470("↓"), button -> {
            // The call is skipped unless both field_22787 and its field_1761 are non-null.
            if (field_22787 != null && field_22787.field_1761 != null) {
                field_22787.field_1761.method_2900(field_2797.field_7763, 0);
            }
        }).method_46434(field_2776 + 62, field_2800 + 76, 16, 16).method_46431());
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51433(field_22793, "Edit Enchanting Table", 10, 12, 0x404040, false);
        context.method_51433(field_22793, "Enchantments", 104, 30, 0x404040, false);
        context.method_51433(field_22793, "Inventory", 24, 116, 0x404040, false);
    }

    /**
     * Paints a 16 by 16 face inside a darker one-pixel rim, so each slot takes 18 by 18 starting
     * one pixel up and left of (slotX, slotY), relative to field_2776 and field_2800.
     */
    private void drawSlot(class_332 context, int slotX, int slotY) {
        context.method_25294(field_2776 + slotX - 1, field_2800 + slotY - 1, field_2776 + slotX + 17, field_2800 + slotY + 17, 0xFF555555);
        context.method_25294(field_2776 + slotX, field_2800 + slotY, field_2776 + slotX + 16, field_2800 + slotY + 16, 0xFFB8B8B8);
    }
}
