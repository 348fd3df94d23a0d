// Stand-in for the host's net.minecraft.world.level.levelgen.structure.StructureType (world generation is not rebuilt).
package net.minecraft.world.level.levelgen.structure;

public interface StructureType<S> {
}
