package com.telvozo.export;

import com.telvozo.frame.FrameDetector;
import com.telvozo.init.TelvoZoModBlocks;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

/** Checks that a canvas holds only what an export can represent: air and fungal cloth. */
public final class ExportValidation {
    private ExportValidation() {
    }

    /** First interior cell (x, then y, then z) that is neither air nor fungal cloth, or empty. */
    public static Optional<BlockPos> findNonExportableBlock(ServerLevel level, FrameDetector.Canvas canvas) {
        BlockPos origin = canvas.interiorOrigin();
        for (int x = 0; x < canvas.sizeX(); x++) {
            for (int y = 0; y < canvas.sizeY(); y++) {
                for (int z = 0; z < canvas.sizeZ(); z++) {
                    BlockPos pos = origin.offset(x, y, z);
                    BlockState state = level.getBlockState(pos);
                    if (!state.isAir() && !state.is(TelvoZoModBlocks.FUNGAL_CLOTH.get())) {
                        return Optional.of(pos);
                    }
                }
            }
        }
        return Optional.empty();
    }
}
