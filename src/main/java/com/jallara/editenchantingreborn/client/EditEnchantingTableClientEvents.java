/*
 * Client-side wiring that links the registered menu type to its screen and the registered block
 * entity type to its renderer. Both handlers are static, and the loader calls them during the
 * client registration events on the mod bus.
 */
package com.jallara.editenchantingreborn.client;

import com.jallara.editenchantingreborn.EditEnchantingTableReborn;
import com.jallara.editenchantingreborn.client.render.EditEnchantingTableBlockEntityRenderer;
import com.jallara.editenchantingreborn.client.screen.EditEnchantingTableScreen;
import com.jallara.editenchantingreborn.registry.ModBlockEntities;
import com.jallara.editenchantingreborn.registry.ModMenus;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Dist.CLIENT limits these subscriptions to the client, and Bus.MOD routes them to the mod event
 * bus instead of the game bus.
 */
@EventBusSubscriber(modid = EditEnchantingTableReborn.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class EditEnchantingTableClientEvents {

    /**
     * The private constructor prevents instances, because only the static handlers are needed.
     */
    private EditEnchantingTableClientEvents() {
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // When a menu of this type is opened on the client, this factory builds the matching
        // screen from the menu, the player inventory and the title.
        event.register(ModMenus.EDIT_ENCHANTING_TABLE.get(),
            (menu, inventory, title) -> new EditEnchantingTableScreen(menu, inventory, title));
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The constructor reference fits the provider because the renderer takes only the provider
        // context.
        event.registerBlockEntityRenderer(ModBlockEntities.EDIT_ENCHANTING_TABLE.get(),
            EditEnchantingTableBlockEntityRenderer::new);
    }
}
