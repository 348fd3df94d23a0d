// Stand-in for the host's net.minecraft.world.level.material.MapColor.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor NONE = new MapColor();
    public static final MapColor STONE = new MapColor();
    public static final MapColor WOOL = new MapColor();
    public static final MapColor DIRT = new MapColor();
}
