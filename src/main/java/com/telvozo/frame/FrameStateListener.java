package com.telvozo.frame;

import com.telvozo.block.FrameBlock;
import com.telvozo.init.TelvoZoModBlocks;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Tracks frame placement/removal and re-applies the {@link FrameBlock#LIT}
 * state to the affected component — all of it, re-flooded, with no cache:
 * a break can invalidate a whole remaining component, and a new block can
 * validate a component formerly judged invalid.
 * <p>
 * This is the *reactive* state; the *intentional* detection happens via
 * {@link FrameDetector#detectFromFrameBlock}.
 */
public class FrameStateListener {

    @SubscribeEvent
    public void onPlace(BlockEvent.EntityPlaceEvent event) {
        // Only server levels are handled; LIT is set server-side and sent to clients.
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        BlockPos pos = event.getPos();
        // Non-frame place -> ignored before any flood-fill.
        if (!FrameDetector.isFrameBlock(level, pos)) {
            return;
        }

        // One new block can join several components; a single flood from it covers the merged
        // result.
        Set<BlockPos> component = FrameDetector.connectedFrameBlocks(level, pos, Set.of());
        applyLit(level, component, FrameDetector.validate(component).isPresent());
    }

    @SubscribeEvent
    public void onBreak(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        BlockPos broken = event.getPos();
        // The broken state comes from the event, because the block is still present in the level
        // at this point.
        if (!event.getState().is(TelvoZoModBlocks.FRAME.get())) {
            return;
        }

        // At onBreak the block is still here: exclude it from each flood-fill of its neighbours.
        Set<BlockPos> excluded = Set.of(broken.immutable());
        Set<BlockPos> processed = new HashSet<>();
        for (Direction dir : Direction.values()) {
            BlockPos neighbor = broken.relative(dir);
            // A broken block can split its component into up to six parts, each judged on its own.
            // processed stops a part reached from two neighbours from being flooded twice.
            if (processed.contains(neighbor) || !FrameDetector.isFrameBlock(level, neighbor)) {
                continue;
            }
            Set<BlockPos> component = FrameDetector.connectedFrameBlocks(level, neighbor, excluded);
            processed.addAll(component);
            // Components over the size limits come back empty, so their blocks keep whatever LIT
            // state they had.
            applyLit(level, component, FrameDetector.validate(component).isPresent());
        }
    }

    /** Applies {@code lit} to the component cells (skipping those already in state). */
    private static void applyLit(Level level, Set<BlockPos> component, boolean lit) {
        for (BlockPos pos : component) {
            BlockState state = level.getBlockState(pos);
            // Only frame blocks carry LIT; any other block is left alone.
            if (!state.is(TelvoZoModBlocks.FRAME.get())) {
                continue;
            }
            // States already correct are not rewritten. UPDATE_CLIENTS sends the change to clients
            // without triggering neighbour updates.
            if (state.getValue(FrameBlock.LIT) != lit) {
                level.setBlock(pos, state.setValue(FrameBlock.LIT, lit), Block.UPDATE_CLIENTS);
            }
        }
    }
}
