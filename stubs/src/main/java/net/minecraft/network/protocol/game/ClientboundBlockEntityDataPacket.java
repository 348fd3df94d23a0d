// Stand-in for the host's net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

import host.Host;

/**
 * Unlike the game's packet, this stores no block entity type.
 */
public record ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag) implements Packet<ClientGamePacketListener> {
    public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity) {
        return new ClientboundBlockEntityDataPacket(blockEntity.getBlockPos(), blockEntity.getUpdateTag(Host.access()));
    }
}
