/*
 * Places the mod's block items into the vanilla Building Blocks creative tab. The
 * EventBusSubscriber annotation registers the handler on the mod bus, where the tab contents event
 * is fired.
 */
package com.telvozo.init;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

@EventBusSubscriber(modid = "telvozo", bus = EventBusSubscriber.Bus.MOD)
public class TelvoZoModCreativeTab {
    @SubscribeEvent
    static void onBuildCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // The event fires once per tab, so every other tab is skipped, and within this tab items
        // appear in the order they are accepted below.
        if (event.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS) {
            event.accept(TelvoZoModItems.FRAME.get());
            event.accept(TelvoZoModItems.FUNGAL_CLOTH.get());
            event.accept(TelvoZoModItems.EFFIGY.get());
            event.accept(TelvoZoModItems.EFFIGY_2D.get());
            event.accept(TelvoZoModItems.WATERING_CAN.get());
            event.accept(TelvoZoModItems.NO_48.get());
            event.accept(TelvoZoModItems.COOKING_POT.get());
            event.accept(TelvoZoModItems.CUP.get());
            event.accept(TelvoZoModItems.I_MISS_YOU.get());
            event.accept(TelvoZoModItems.SIEVE.get());
            event.accept(TelvoZoModItems.NO_108.get());
            event.accept(TelvoZoModItems.EMPTY_LANTERN.get());
        }
    }
}
