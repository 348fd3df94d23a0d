// Stand-in for the host's net.minecraft.server.level.ServerLevel.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) { this.server = server; }

    @Override public MinecraftServer getServer() { return server; }
    @Override public ServerLevel getLevel() { return this; }

    /**
     * Returns an unmodifiable snapshot, not the host's live list.
     */
    @Override public List<ServerPlayer> players() {
        return entities.stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
    }
}
