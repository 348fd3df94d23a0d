package com.telvozo.network;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Mod-bus listener for the payload registration. The mod sends no payload yet, so it takes its
 * registrar and registers none.
 */
public class EffigyNetworking {
    private static final String PROTOCOL_VERSION = "1";

    @SubscribeEvent
    public void onRegisterPayloadHandlers(RegisterPayloadHandlersEvent event) {
        event.registrar(PROTOCOL_VERSION);
    }
}
