/*
 * Client-only start-up code that passes two of the mod's registered types to client-side calls:
 * the edit enchanting table screen handler type with its screen constructor, and the table's block
 * entity type with its renderer constructor.
 */
package com.jallara.editenchantingreborn.client;

import com.jallara.editenchantingreborn.client.render.EditEnchantingTableBlockEntityRenderer;
import com.jallara.editenchantingreborn.registry.ModBlockEntities;
import com.jallara.editenchantingreborn.registry.ModScreenHandlers;
import com.jallara.editenchantingreborn.screen.EditEnchantingTableScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3929;
import net.minecraft.class_5616;

@Environment(EnvType.CLIENT)
public class EditEnchantingTableRebornClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The constructor reference is passed as a factory, not a built screen, so no screen
        // instance exists at start-up.
        class_3929.method_17542(ModScreenHandlers.EDIT_ENCHANTING_TABLE, EditEnchantingTableScreen::new);
        class_5616.method_32144(
            ModBlockEntities.EDIT_ENCHANTING_TABLE_ENTITY,
            EditEnchantingTableBlockEntityRenderer::new
        );
    }
}
