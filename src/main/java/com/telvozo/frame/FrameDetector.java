package com.telvozo.frame;

import com.telvozo.init.TelvoZoModBlocks;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Detects whether a set of {@code effigy_workshop:frame} blocks forms a valid
 * 2D or 3D structure, and if so exposes the canvas (the cells usable for
 * fungal cloth, i.e. everything strictly inside the frame).
 * <p>
 * Detection is a flood-fill: no corner to click, one frame block suffices.
 * <p>
 * Sizes: interiors from 1 to {@value #MAX_INTERIOR} cells per side.
 */
public final class FrameDetector {
    /** Maximum interior size per side. */
    public static final int MAX_INTERIOR = 32;
    /** Maximum outer size per side (interior plus the frame on both sides). */
    private static final int MAX_OUTER = 34;
    /** The flood-fill aborts once the component exceeds this many cells. */
    private static final int MAX_CELLS = 6000;
    /** How far {@link #detectAround} walks in each direction. */
    private static final int PROBE_RANGE = 34;
    /** Sampling step of the look ray, in blocks. */
    private static final double RAY_STEP = 0.2;

    /** D2: a single flat plane; D3: a cube volume. */
    public enum Mode {
        D2,
        D3
    }

    /**
     * A validated canvas.
     *
     * @param mode          plane or volume (see {@link Mode}).
     * @param interiorOrigin lowest corner of the interior.
     * @param frameBlocks   the original frame component.
     */
    public record Canvas(
        Mode mode,
        BlockPos interiorOrigin,
        int sizeX,
        int sizeY,
        int sizeZ,
        Set<BlockPos> frameBlocks
    ) {
        /** Does this cell belong to the paintable interior, not to the frame? */
        public boolean containsInterior(BlockPos pos) {
            // Bounds are half-open: an origin x of 10 with sizeX 3 accepts x = 10, 11 and 12.
            return pos.getX() >= interiorOrigin.getX() && pos.getX() < interiorOrigin.getX() + sizeX
                && pos.getY() >= interiorOrigin.getY() && pos.getY() < interiorOrigin.getY() + sizeY
                && pos.getZ() >= interiorOrigin.getZ() && pos.getZ() < interiorOrigin.getZ() + sizeZ;
        }
    }

    private FrameDetector() {
    }

    public static boolean isFrameBlock(Level level, BlockPos pos) {
        return level.getBlockState(pos).is(TelvoZoModBlocks.FRAME.get());
    }

    /**
     * Face-connected component of frame blocks from {@code start}.
     * <p>
     * Excluded cells ({@code excluded}) block propagation: they model a block
     * "about to disappear" without touching the world — see
     * {@link FrameStateListener}.
     * <p>
     * Returns an empty set as soon as the component exceeds
     * {@link #MAX_CELLS} cells or more than {@link #MAX_OUTER} cells on
     * one axis, so the flood-fill stays cheap for too big blobs.
     */
    public static Set<BlockPos> connectedFrameBlocks(Level level, BlockPos start, Set<BlockPos> excluded) {
        // An excluded or non-frame start gives an empty set, which validate rejects.
        if (excluded.contains(start) || !isFrameBlock(level, start)) {
            return Set.of();
        }

        Set<BlockPos> visited = new HashSet<>();
        Deque<BlockPos> queue = new ArrayDeque<>();
        // Positions are stored immutable because they are hash-set keys and must not change after
        // insertion.
        BlockPos startImmutable = start.immutable();
        visited.add(startImmutable);
        queue.add(startImmutable);

        int minX = start.getX(), maxX = start.getX();
        int minY = start.getY(), maxY = start.getY();
        int minZ = start.getZ(), maxZ = start.getZ();

        while (!queue.isEmpty()) {
            BlockPos pos = queue.poll();
            // Only the six face neighbours are followed; frame blocks touching by an edge or
            // corner alone stay separate.
            for (Direction dir : Direction.values()) {
                BlockPos next = pos.relative(dir).immutable();
                if (visited.contains(next) || excluded.contains(next) || !isFrameBlock(level, next)) {
                    continue;
                }
                visited.add(next);
                // The size check runs on each insertion, so at most MAX_CELLS + 1 cells are
                // collected before the fill gives up.
                if (visited.size() > MAX_CELLS) {
                    return Set.of();
                }
                minX = Math.min(minX, next.getX());
                maxX = Math.max(maxX, next.getX());
                minY = Math.min(minY, next.getY());
                maxY = Math.max(maxY, next.getY());
                minZ = Math.min(minZ, next.getZ());
                maxZ = Math.max(maxZ, next.getZ());
                // The bounding box grows as cells are found, so an oversized blob is abandoned
                // early. MAX_OUTER is 34, that is 32 interior cells plus one frame cell on each
                // side.
                if (maxX - minX + 1 > MAX_OUTER
                    || maxY - minY + 1 > MAX_OUTER
                    || maxZ - minZ + 1 > MAX_OUTER) {
                    return Set.of();
                }
                queue.add(next);
            }
        }
        // The result always includes the start cell.
        return visited;
    }

    /**
     * Validates a frame component already assembled. Two accepted modes:
     * <ul>
     *   <li><b>2D</b>: frame exactly on the outline of a square plane
     *       (1..{@value #MAX_INTERIOR} interior), perpendicular to X
     *       (dimension 1 on X), Y (dim 1 on Y: a horizontal floor) or Z.</li>
     *   <li><b>3D</b>: frame exactly on the twelve edges of a cube
     *       (min 3×3×3 outer, 1..{@value #MAX_INTERIOR} interior).</li>
     * </ul>
     */
    public static Optional<Canvas> validate(Set<BlockPos> component) {
        if (component.isEmpty()) {
            return Optional.empty();
        }

        int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
        int minZ = Integer.MAX_VALUE, maxZ = Integer.MIN_VALUE;
        for (BlockPos pos : component) {
            minX = Math.min(minX, pos.getX());
            maxX = Math.max(maxX, pos.getX());
            minY = Math.min(minY, pos.getY());
            maxY = Math.max(maxY, pos.getY());
            minZ = Math.min(minZ, pos.getZ());
            maxZ = Math.max(maxZ, pos.getZ());
        }

        int outerX = maxX - minX + 1;
        int outerY = maxY - minY + 1;
        int outerZ = maxZ - minZ + 1;

        // Two or more thin axes is a line or a single block, never a frame;
        // exactly one thin axis selects the plane.
        BlockPos min = new BlockPos(minX, minY, minZ);
        // Example: bounds of 5 x 1 x 5 give one thin axis, Y, and are validated as a horizontal
        // floor.
        int thinAxes = (outerX == 1 ? 1 : 0) + (outerY == 1 ? 1 : 0) + (outerZ == 1 ? 1 : 0);
        if (thinAxes >= 2) {
            return Optional.empty();
        }
        if (thinAxes == 1) {
            if (outerX == 1) {
                return validatePlaneYZ(component, min, outerY, outerZ);
            }
            if (outerY == 1) {
                return validatePlaneXZ(component, min, outerX, outerZ);
            }
            return validatePlaneXY(component, min, outerX, outerY);
        }
        // No thin axis means all three sides are at least 2, which is then checked as a cube.
        return validate3D(component, min, outerX, outerY, outerZ);
    }

    /** A validated plane perpendicular to X: interior (1 x h x w) on (Y, Z). */
    private static Optional<Canvas> validatePlaneYZ(Set<BlockPos> component, BlockPos min, int h, int w) {
        // Outer side 3 gives an interior of 1, and outer side 34 gives the maximum of 32.
        if (h < 3 || w < 3 || h != w || !isValidInterior(h - 2)) {
            return Optional.empty();
        }
        Set<BlockPos> expected = new HashSet<>();
        for (int y = 0; y < h; y++) {
            for (int z = 0; z < w; z++) {
                if (y == 0 || y == h - 1 || z == 0 || z == w - 1) {
                    expected.add(min.offset(0, y, z));
                }
            }
        }
        // Exact set equality means any stray frame block touching the outline, or a single missing
        // one, rejects the whole component.
        if (!expected.equals(component)) {
            return Optional.empty();
        }
        // Set.copyOf returns an unmodifiable copy, so later changes to the caller's set do not
        // reach the canvas.
        return Optional.of(new Canvas(Mode.D2, min.offset(0, 1, 1), 1, h - 2, w - 2, Set.copyOf(component)));
    }

    /** A validated plane perpendicular to Y (horizontal floor): (X, Z) plan. */
    private static Optional<Canvas> validatePlaneXZ(Set<BlockPos> component, BlockPos min, int w, int h) {
        if (w < 3 || h < 3 || w != h || !isValidInterior(w - 2)) {
            return Optional.empty();
        }
        Set<BlockPos> expected = new HashSet<>();
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < h; z++) {
                if (x == 0 || x == w - 1 || z == 0 || z == h - 1) {
                    expected.add(min.offset(x, 0, z));
                }
            }
        }
        if (!expected.equals(component)) {
            return Optional.empty();
        }
        return Optional.of(new Canvas(Mode.D2, min.offset(1, 0, 1), w - 2, 1, h - 2, Set.copyOf(component)));
    }

    /** A validated plane perpendicular to Z: interior (w x h x 1) on (X, Y). */
    private static Optional<Canvas> validatePlaneXY(Set<BlockPos> component, BlockPos min, int w, int h) {
        if (w < 3 || h < 3 || w != h || !isValidInterior(w - 2)) {
            return Optional.empty();
        }
        Set<BlockPos> expected = new HashSet<>();
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                if (x == 0 || x == w - 1 || y == 0 || y == h - 1) {
                    expected.add(min.offset(x, y, 0));
                }
            }
        }
        if (!expected.equals(component)) {
            return Optional.empty();
        }
        return Optional.of(new Canvas(Mode.D2, min.offset(1, 1, 0), w - 2, h - 2, 1, Set.copyOf(component)));
    }

    private static Optional<Canvas> validate3D(
        Set<BlockPos> component, BlockPos min, int outerX, int outerY, int outerZ
    ) {
        // 3D fill is always a CUBE: equal sides.
        if (outerX < 3 || outerY < 3 || outerZ < 3 || outerX != outerY || outerY != outerZ) {
            return Optional.empty();
        }
        if (!isValidInterior(outerX - 2)) {
            return Optional.empty();
        }
        // Edges only: a cell belongs to the frame when at least two of its
        // coordinates lie on the boundary.
        Set<BlockPos> expected = new HashSet<>();
        // For an outer side of 3, the 27 cells split into 1 centre, 6 face centres and 20 edge
        // cells. Only those 20 may be frame, so frame blocks on the faces reject the cube.
        for (int x = 0; x < outerX; x++) {
            boolean onX = x == 0 || x == outerX - 1;
            for (int y = 0; y < outerY; y++) {
                boolean onY = y == 0 || y == outerY - 1;
                for (int z = 0; z < outerZ; z++) {
                    boolean onZ = z == 0 || z == outerZ - 1;
                    int edges = (onX ? 1 : 0) + (onY ? 1 : 0) + (onZ ? 1 : 0);
                    if (edges >= 2) {
                        expected.add(min.offset(x, y, z));
                    }
                }
            }
        }
        if (!expected.equals(component)) {
            return Optional.empty();
        }
        // The interior starts one cell in on every axis; outer 5 gives a 3 x 3 x 3 interior.
        return Optional.of(new Canvas(Mode.D3, min.offset(1, 1, 1), outerX - 2, outerY - 2, outerZ - 2, Set.copyOf(component)));
    }

    private static boolean isValidInterior(int size) {
        return size >= 1 && size <= MAX_INTERIOR;
    }

    /** Explicit detection from a known frame block. */
    public static Optional<Canvas> detectFromFrameBlock(Level level, BlockPos start) {
        return validate(connectedFrameBlocks(level, start, Set.of()));
    }

    /**
     * Like {@link #detectFromFrameBlock} but the {@code excluded} cells are
     * treated as absent from the world.
     */
    public static Optional<Canvas> detectFromFrameBlockExcluding(Level level, BlockPos start, Set<BlockPos> excluded) {
        return validate(connectedFrameBlocks(level, start, excluded));
    }

    /**
     * Detection from a cell that is not a frame: walks each direction up to
     * the nearest frame block, validates its component and accepts it only
     * if {@code pos} lies inside that canvas's interior. A cube has frame
     * blocks on its edges only, so a second walk turns once along a face.
     */
    public static Optional<Canvas> detectAround(Level level, BlockPos pos) {
        for (Direction dir : Direction.values()) {
            Optional<Canvas> canvas = enclosingCanvasAlong(level, pos, dir, pos);
            if (canvas.isPresent()) {
                return canvas;
            }
        }
        // From a cube's interior the axis walks above only cross empty face cells. Walking east
        // to the cube's east face, then up along it, meets the frame on its top east edge.
        BlockPos face = pos;
        for (int i = 1; i <= PROBE_RANGE; i++) {
            face = face.relative(Direction.EAST);
            Optional<Canvas> canvas = enclosingCanvasAlong(level, face, Direction.UP, pos);
            if (canvas.isPresent()) {
                return canvas;
            }
        }
        return Optional.empty();
    }

    /**
     * Walks from {@code from} along {@code dir} to the nearest frame block and gives its canvas
     * when that canvas's interior holds {@code pos}.
     */
    private static Optional<Canvas> enclosingCanvasAlong(Level level, BlockPos from, Direction dir, BlockPos pos) {
        BlockPos probe = from;
        // Only the first frame block met in each direction is considered.
        for (int i = 1; i <= PROBE_RANGE; i++) {
            probe = probe.relative(dir);
            if (isFrameBlock(level, probe)) {
                Optional<Canvas> canvas = detectFromFrameBlock(level, probe);
                // A frame block nearby can belong to a valid canvas that does not enclose pos,
                // for example when pos sits beside a plane; only an enclosing canvas is
                // accepted.
                if (canvas.isPresent() && canvas.get().containsInterior(pos)) {
                    return canvas;
                }
                // The first frame block in a direction ends the probe there, whether or not
                // its canvas was accepted.
                break;
            }
        }
        return Optional.empty();
    }

    /** Detects the canvas the player is looking at, along the view ray. */
    public static Optional<Canvas> detectLookedAt(ServerPlayer player, double maxDistance) {
        Level level = player.level();
        Vec3 eye = player.getEyePosition(1.0f);
        Vec3 look = player.getViewVector(1.0f);

        // Sampled ray-tracing.
        // Example: a maxDistance of 5 gives 25 steps and 26 samples. Sample 0 is the eye cell, and
        // the last sample is clamped to maxDistance.
        int steps = (int) Math.ceil(maxDistance / RAY_STEP);
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            double distance = Math.min(i * RAY_STEP, maxDistance);
            Vec3 point = eye.add(look.scale(distance));
            BlockPos pos = BlockPos.containing(point);
            // Consecutive samples often fall in the same block; repeating detection there would
            // only redo the same flood-fills.
            if (pos.equals(last)) {
                continue;
            }
            last = pos;
            if (isFrameBlock(level, pos)) {
                // The first frame block on the ray decides. Its result is returned even when
                // empty, and no further sampling happens.
                return detectFromFrameBlock(level, pos);
            }
            // A non-frame cell on the ray: accept the canvas whose interior contains it.
            Optional<Canvas> around = detectAround(level, pos);
            if (around.isPresent() && around.get().containsInterior(pos)) {
                return around;
            }
        }
        return Optional.empty();
    }
}
