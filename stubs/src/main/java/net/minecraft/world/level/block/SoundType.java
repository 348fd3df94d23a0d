// Stand-in for the host's net.minecraft.world.level.block.SoundType.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType STONE = new SoundType();
    public static final SoundType WOOL = new SoundType();
    public static final SoundType WOOD = new SoundType();
}
