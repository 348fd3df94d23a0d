package com.telvozo.client;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

/** Test d'occultation d'une face par son voisin. */
public final class FaceCulling {

    private FaceCulling() {}

    /** Vrai si le voisin du côté {@code direction} est un bloc plein et opaque qui cache la face. */
    public static boolean neighborOccludesFace(Level level, BlockPos pos, Direction direction) {
        BlockPos neighborPos = pos.relative(direction);
        return level.getBlockState(neighborPos).isSolidRender(level, neighborPos);
    }
}
