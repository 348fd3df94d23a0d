// Stand-in for the host's net.minecraft.world.item.DyeColor.
package net.minecraft.world.item;

import net.minecraft.util.StringRepresentable;

public enum DyeColor implements StringRepresentable {
    /**
     * Carries no ids or colour values, unlike vanilla.
     */
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

    public String getName() { return name().toLowerCase(java.util.Locale.ROOT); }
    @Override public String getSerializedName() { return getName(); }
}
