package com.telvozo.frame;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Per-level history of edits inside valid canvases. Each action pushes a
 * batch of {@link Change}s retaining the previous block states; an undo
 * restores the most recent batch. At most {@link #MAX_BATCHES} batches are
 * kept per level; the oldest are dropped first.
 */
public class UndoHistory {
    /**
     * Caps each level's stack; the 201st push drops the oldest batch.
     */
    private static final int MAX_BATCHES = 200;

    /** A block modified in the world: full previous state. */
    public record Change(BlockPos pos, BlockState previous) {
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
            // Only block states are written back, in list order. UPDATE_ALL notifies both
            // neighbours and clients.
            level.setBlock(change.pos(), change.previous(), Block.UPDATE_ALL);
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
        push(level, List.of(new Change(event.getPos().immutable(), event.getState())));
    }

    /** Place inside a valid canvas -> pushes the change (state before placement). */
    @SubscribeEvent
    public void onPlace(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        // This runs detectAround, with up to six flood-fills, on every placement in a server
        // level.
        if (!insideValidCanvas(level, event.getPos())) {
            return;
        }
        // The snapshot holds the state from before the placement, which is what undo must restore.
        push(level, List.of(new Change(event.getPos().immutable(), event.getBlockSnapshot().getState())));
    }

    /** True for a cell strictly inside a valid canvas. */
    private static boolean insideValidCanvas(ServerLevel level, BlockPos pos) {
        // Frame blocks never count as interior, so breaking or placing a frame block is not
        // recorded.
        Optional<FrameDetector.Canvas> canvas = FrameDetector.detectAround(level, pos);
        return canvas.isPresent() && canvas.get().containsInterior(pos);
    }
}
