package com.telvozo.frame;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/** Empties the interior of a canvas; the frame itself is left standing. */
public final class CanvasClearer {
    private CanvasClearer() {
    }

    /**
     * Destroys every interior cell that is not air. With {@code drop}, each block drops its loot
     * as if broken in the world (a cloth keeps its colour).
     */
    public static void clear(ServerLevel level, FrameDetector.Canvas canvas, boolean drop) {
        BlockPos origin = canvas.interiorOrigin();
        for (int x = 0; x < canvas.sizeX(); x++) {
            for (int y = 0; y < canvas.sizeY(); y++) {
                for (int z = 0; z < canvas.sizeZ(); z++) {
                    BlockPos pos = origin.offset(x, y, z);
                    if (!level.getBlockState(pos).isAir()) {
                        level.destroyBlock(pos, drop);
                    }
                }
            }
        }
    }
}
