// Stand-in for Minecraft 1.21.1, not the game.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    /**
     * Only four vanilla tabs exist here, so allTabKeys lists far fewer keys than the game's.
     */
    private static final List<ResourceKey<CreativeModeTab>> KEYS = new ArrayList<>();
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = key("building_blocks");
    public static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = key("functional_blocks");
    public static final ResourceKey<CreativeModeTab> COMBAT = key("combat");
    public static final ResourceKey<CreativeModeTab> INGREDIENTS = key("ingredients");

    private CreativeModeTabs() {
    }

    public static List<ResourceKey<CreativeModeTab>> allTabKeys() {
        return List.copyOf(KEYS);
    }

    private static ResourceKey<CreativeModeTab> key(String name) {
        ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace(name));
        KEYS.add(key);
        return key;
    }
}
