package com.telvozo.util;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/** Actionbar messages that only creative players ever see; everyone else stays quiet. */
public final class PlayerFeedback {
	private PlayerFeedback() {}

	public static void tell(Player player, Component message) {
		// True sends the message to the actionbar rather than chat.
		if (player.isCreative())
			player.displayClientMessage(message, true);
	}
}
