// Stand-in for NeoForge's net.neoforged.neoforge.event.level.BlockDropsEvent.
package net.neoforged.neoforge.event.level;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.ICancellableEvent;

public class BlockDropsEvent extends BlockEvent implements ICancellableEvent {
    private final BlockEntity blockEntity;
    private final List<ItemEntity> drops;
    private final Entity breaker;
    private int experience;

    /**
     * The tool argument is dropped here, while NeoForge's event keeps it for getTool.
     */
    public BlockDropsEvent(ServerLevel level, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity,
            List<ItemEntity> drops, @Nullable Entity breaker, ItemStack tool) {
        super(level, pos, state);
        this.blockEntity = blockEntity;
        this.drops = drops;
        this.breaker = breaker;
    }

    @Override public ServerLevel getLevel() { return (ServerLevel) super.getLevel(); }
    @Nullable public BlockEntity getBlockEntity() { return blockEntity; }
    public List<ItemEntity> getDrops() { return drops; }
    @Nullable public Entity getBreaker() { return breaker; }
    public void setDroppedExperience(int experience) { this.experience = experience; }
}
