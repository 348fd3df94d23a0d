// Stand-in for the host's net.minecraft.world.item.CreativeModeTabs.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    private CreativeModeTabs() {}

    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = key("building_blocks");
    public static final ResourceKey<CreativeModeTab> COLORED_BLOCKS = key("colored_blocks");
    public static final ResourceKey<CreativeModeTab> NATURAL_BLOCKS = key("natural_blocks");
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = key("tools_and_utilities");

    public static List<ResourceKey<CreativeModeTab>> allTabs() {
        // Only these four keys; vanilla's allTabs returns every registered tab, including combat
        // and food.
        return List.of(BUILDING_BLOCKS, COLORED_BLOCKS, NATURAL_BLOCKS, TOOLS_AND_UTILITIES);
    }

    private static ResourceKey<CreativeModeTab> key(String name) {
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace(name));
    }
}
