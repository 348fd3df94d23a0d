// Stand-in for NeoForge's net.neoforged.neoforge.common.util.BlockSnapshot: a block state as it was.
package net.neoforged.neoforge.common.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockSnapshot {
    private final Level level;
    private final BlockPos pos;
    private final BlockState state;

    private BlockSnapshot(Level level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    /**
     * Takes no dimension or flags and copies no block entity data, unlike NeoForge's create.
     */
    public static BlockSnapshot create(Level level, BlockPos pos) { return new BlockSnapshot(level, pos, level.getBlockState(pos)); }

    public Level getLevel() { return level; }
    public BlockPos getPos() { return pos; }
    public BlockState getState() { return state; }
}
