// Stand-in for the host's net.minecraft.core.Direction.
package net.minecraft.core;

import net.minecraft.util.StringRepresentable;

/**
 * Holds only steps and names; the game's adds axes, data values and rotations.
 */
public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int stepX, stepY, stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }
    public String getName() { return name().toLowerCase(java.util.Locale.ROOT); }
    @Override public String getSerializedName() { return getName(); }

    public Direction getOpposite() {
        return switch (this) {
            case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH; case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST;
        };
    }

    /** The direction whose step points most along (x, y, z). */
    public static Direction getNearest(double x, double y, double z) {
        Direction best = NORTH;
        double bestDot = Float.MIN_VALUE;
        for (Direction d : values()) {
            double dot = x * d.stepX + y * d.stepY + z * d.stepZ;
            if (dot > bestDot) {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    /** Horizontal facing for a yaw in degrees (0 = south, 90 = west). */
    public static Direction fromYRot(double yRot) {
        int quarter = (int) Math.floor(yRot / 90.0 + 0.5) & 3;
        return new Direction[] {SOUTH, WEST, NORTH, EAST}[quarter];
    }
}
