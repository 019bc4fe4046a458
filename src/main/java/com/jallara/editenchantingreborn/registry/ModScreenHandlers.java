/*
 * Builds the screen handler type for the edit enchanting table and stores it in a shared static
 * field, so register() must run before any code reads that field.
 */
package com.jallara.editenchantingreborn.registry;

import com.jallara.editenchantingreborn.EditEnchantingTableReborn;
import com.jallara.editenchantingreborn.handler.EditEnchantingTableScreenHandler;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

public class ModScreenHandlers {
    /**
     * Stays null until register() assigns it.
     */
    public static class_3917<EditEnchantingTableScreenHandler> EDIT_ENCHANTING_TABLE;

    public static void register() {
        // Registers a type built from the handler's constructor under the id
        // edit-enchanting-table-reborn:edit_enchanting_table and keeps the value the call returns.
        EDIT_ENCHANTING_TABLE = class_2378.method_10230(
                class_7923.field_41187,
                class_2960.method_60655("edit-enchanting-table-reborn", "edit_enchanting_table"),
                new class_3917<>(EditEnchantingTableScreenHandler::new, class_7701.field_40182)
        );
        EditEnchantingTableReborn.LOGGER.info("Registering screen handlers");
    }
}
