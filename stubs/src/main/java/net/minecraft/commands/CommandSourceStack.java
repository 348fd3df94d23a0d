// Stand-in for the host's net.minecraft.commands.CommandSourceStack: a command run by one player.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import host.Out;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) { this.player = player; }
    @Nullable public ServerPlayer getPlayer() { return player; }
    public ServerLevel getLevel() { return player.serverLevel(); }
    /**
     * Both feedback kinds print via Out; allowLogging is ignored, while the game may echo it to
     * operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { Out.println("[feedback] " + message.get().getString()); }
    public void sendFailure(Component message) { Out.println("[failure] " + message.getString()); }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }
}
