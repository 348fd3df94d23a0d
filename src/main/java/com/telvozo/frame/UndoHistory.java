package com.telvozo.frame;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Per-level history of edits inside valid canvases. Each action pushes a
 * batch of {@link Change}s retaining the previous blocks; an undo
 * restores the most recent batch. At most {@link #MAX_BATCHES} batches are
 * kept per level; the oldest are dropped first.
 */
public class UndoHistory {
    /**
     * Caps each level's stack; the 201st push drops the oldest batch.
     */
    private static final int MAX_BATCHES = 200;

    /** A block modified in the world: full previous state, with its block entity's saved data if it had one. */
    public record Change(BlockPos pos, BlockState previous, @Nullable CompoundTag blockEntityData) {
        /** The block at {@code pos}, about to change from {@code previous}, with its block entity's data. */
        public static Change of(ServerLevel level, BlockPos pos, BlockState previous) {
            BlockEntity blockEntity = level.getBlockEntity(pos);
            return new Change(pos.immutable(), previous,
                blockEntity == null ? null : blockEntity.saveWithFullMetadata(level.registryAccess()));
        }
    }

    /** Stack of batches per level, most recent first. */
    private static final Map<ServerLevel, Deque<List<Change>>> HISTORY = new HashMap<>();

    /** Wipes the edit history of {@code level}. */
    public static void clear(ServerLevel level) {
        // Levels are held as strong map keys until removed here.
        HISTORY.remove(level);
    }

    /**
     * Pushes a COMPLETE batch of changes (one action) onto the stack as a
     * single level: an undo then restores the whole batch.
     */
    public static void push(ServerLevel level, List<Change> batch) {
        // An empty batch is ignored, so undo never pops an action that did nothing.
        if (batch.isEmpty()) {
            return;
        }
        Deque<List<Change>> stack = HISTORY.computeIfAbsent(level, l -> new ArrayDeque<>());
        // push adds at the head and trimming removes from the tail, so the head is always the most
        // recent batch.
        stack.push(batch);
        while (stack.size() > MAX_BATCHES) {
            stack.removeLast();
        }
    }

    /**
     * Undoes ONE batch: reapplies the previous state of each block.
     *
     * @return number of changed blocks, or {@code -1} if there was nothing to undo.
     */
    public static int undo(ServerLevel level) {
        Deque<List<Change>> stack = HISTORY.get(level);
        if (stack == null || stack.isEmpty()) {
            return -1;
        }
        // The popped batch is discarded; there is no redo.
        List<Change> batch = stack.pop();
        for (Change change : batch) {
            // Blocks are written back in list order. UPDATE_ALL notifies both neighbours and
            // clients.
            level.setBlock(change.pos(), change.previous(), Block.UPDATE_ALL);
            // The block entity there then takes back its saved data (a cloth's colour, an
            // effigy's name), and clients are sent it.
            BlockEntity blockEntity = level.getBlockEntity(change.pos());
            if (change.blockEntityData() != null && blockEntity != null) {
                blockEntity.loadWithComponents(change.blockEntityData(), level.registryAccess());
                blockEntity.setChanged();
                level.sendBlockUpdated(change.pos(), change.previous(), change.previous(), Block.UPDATE_CLIENTS);
            }
        }
        return batch.size();
    }

    /** Break inside a valid canvas -> pushes the change (previous state). */
    @SubscribeEvent
    public void onBreak(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        if (!insideValidCanvas(level, event.getPos())) {
            return;
        }
        // Each break becomes its own one-change batch holding the state before the break.
        push(level, List.of(Change.of(level, event.getPos(), event.getState())));
    }

    /** Place inside a valid canvas -> pushes the change (state before placement). */
    @SubscribeEvent
    public void onPlace(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        // This runs detectAround, with a flood-fill for each frame block its walks meet, on every
        // placement in a server level.
        if (!insideValidCanvas(level, event.getPos())) {
            return;
        }
        // The snapshot holds the state from before the placement, which is what undo must restore;
        // the block entity there is already the placed one, so no data is kept.
        push(level, List.of(new Change(event.getPos().immutable(), event.getBlockSnapshot().getState(), null)));
    }

    /** True for a cell strictly inside a valid canvas. */
    private static boolean insideValidCanvas(ServerLevel level, BlockPos pos) {
        // Frame blocks never count as interior, so breaking or placing a frame block is not
        // recorded.
        Optional<FrameDetector.Canvas> canvas = FrameDetector.detectAround(level, pos);
        return canvas.isPresent() && canvas.get().containsInterior(pos);
    }
}
