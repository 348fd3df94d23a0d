/*
 * Checks what the mod registers once loaded: how many items it adds, its block entity, recipe
 * serializer and trigger, the old crafttotexture ids that resolve to telvozo entries, the order of
 * the creative tabs, and a summoned zombie's health.
 */
package com.telvozo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;

import org.junit.jupiter.api.Test;

import host.Launcher;

class LoadingTest extends ConsoleTest {
    @Test
    void registriesHoldTheModEntriesAndMapLegacyIds() {
        // The count covers every item in the telvozo namespace. Adding an item means changing both
        // this number and the tab list below.
        assertEquals(12, BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("telvozo")).count());
        assertTrue(BuiltInRegistries.BLOCK_ENTITY_TYPE.containsKey(ResourceLocation.parse("telvozo:fungal_cloth")));
        assertTrue(BuiltInRegistries.RECIPE_SERIALIZER.containsKey(ResourceLocation.parse("telvozo:fungal_cloth_shade")));
        assertTrue(BuiltInRegistries.TRIGGER_TYPES.containsKey(ResourceLocation.parse("telvozo:effigy_capture")));
        // Looking up the old id returns the very same block, so legacy saves keep working.
        assertEquals(BuiltInRegistries.BLOCK.get(ResourceLocation.parse("telvozo:effigy")),
            BuiltInRegistries.BLOCK.get(ResourceLocation.parse("crafttotexture:saved_object")));
        // Giving an old id hands out the current item, as the give output shows.
        assertTrue(run("give crafttotexture:structure").contains("[give] 1 telvozo:frame"));
        assertTrue(run("give crafttotexture:saved_object").contains("[give] 1 telvozo:effigy"));
    }

    @Test
    void buildingBlocksTabHoldsTheTwelveItemsInOrder() {
        assertEquals(List.of("telvozo:frame", "telvozo:fungal_cloth", "telvozo:effigy", "telvozo:effigy_2d",
            "telvozo:watering_can", "telvozo:no_48", "telvozo:cooking_pot", "telvozo:cup", "telvozo:i_miss_you",
            "telvozo:sieve", "telvozo:no_108", "telvozo:empty_lantern"), Launcher.TABS.get(CreativeModeTabs.BUILDING_BLOCKS));
        // The tools tab must receive none of the mod's items.
        assertTrue(Launcher.TABS.get(CreativeModeTabs.TOOLS_AND_UTILITIES).isEmpty());
    }

    @Test
    void summonedZombieHasItsAttributes() {
        assertTrue(run("summon telvozo:custom_zombie 3 64 0").contains("health=20.0/20.0"));
    }
}
