// Stand-in for the host's net.minecraft.server.level.ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /**
     * Spawns at the origin, not the level's spawn.
     */
    public ServerPlayer(ServerLevel level, GameProfile gameProfile) { super(level, new BlockPos(0, 0, 0), 0f, gameProfile); }
    public ServerLevel serverLevel() { return (ServerLevel) level(); }
}
