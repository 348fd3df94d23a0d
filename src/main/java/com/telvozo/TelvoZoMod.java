/*
 * Sets up the mod when NeoForge constructs it with the mod event bus. It subscribes this instance
 * and five listener objects to the game event bus, attaches eight deferred registers to the mod
 * bus, and puts the effigy networking handler on the mod bus. The deferred registers only hook
 * onto the bus here, and their entries are created later when the bus fires registration. Once the
 * game bus fires command registration, registerCommands passes the dispatcher to TelvoZoCommand.
 */
package com.telvozo;

import com.telvozo.command.TelvoZoCommand;
import com.telvozo.effigy.EffigyCaptureListener;
import com.telvozo.frame.FrameStateListener;
import com.telvozo.frame.UndoHistory;
import com.telvozo.harvest.MycelialHoeListener;
import com.telvozo.harvest.ResonatorHoeListener;
import com.telvozo.init.TelvoZoModBlockEntities;
import com.telvozo.init.TelvoZoModBlocks;
import com.telvozo.init.TelvoZoModDataComponents;
import com.telvozo.init.TelvoZoModEntities;
import com.telvozo.init.TelvoZoModItems;
import com.telvozo.init.TelvoZoModRecipes;
import com.telvozo.init.TelvoZoModStructureTypes;
import com.telvozo.init.TelvoZoModTriggers;
import com.telvozo.network.EffigyNetworking;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(TelvoZoMod.MODID)
public class TelvoZoMod {
    /**
     * Namespace shared by the annotation and resource lookups; for example, FixedEffigyBlock
     * builds /assets/telvozo/models/block/cup.json from it.
     */
    public static final String MODID = "telvozo";
    public static final Logger LOGGER = LogManager.getLogger(TelvoZoMod.class);

    public TelvoZoMod(IEventBus modEventBus) {
        // Subscribes registerCommands to the game bus, the bus that fires RegisterCommandsEvent.
        NeoForge.EVENT_BUS.register(this);
        NeoForge.EVENT_BUS.register(new UndoHistory());
        NeoForge.EVENT_BUS.register(new FrameStateListener());
        NeoForge.EVENT_BUS.register(new MycelialHoeListener());
        NeoForge.EVENT_BUS.register(new ResonatorHoeListener());
        NeoForge.EVENT_BUS.register(new EffigyCaptureListener());

        TelvoZoModBlocks.REGISTRY.register(modEventBus);
        TelvoZoModItems.REGISTRY.register(modEventBus);
        TelvoZoModBlockEntities.REGISTRY.register(modEventBus);
        TelvoZoModDataComponents.REGISTRY.register(modEventBus);
        TelvoZoModRecipes.REGISTRY.register(modEventBus);
        TelvoZoModEntities.REGISTRY.register(modEventBus);
        TelvoZoModStructureTypes.REGISTRY.register(modEventBus);
        TelvoZoModTriggers.REGISTRY.register(modEventBus);

        // Goes on the mod bus, unlike the listeners above, so its subscribed methods receive
        // mod-bus events.
        modEventBus.register(new EffigyNetworking());
    }

    @SubscribeEvent
    public void registerCommands(RegisterCommandsEvent event) {
        // TelvoZoCommand adds its command nodes to this dispatcher's tree.
        TelvoZoCommand.register(event.getDispatcher());
    }
}
