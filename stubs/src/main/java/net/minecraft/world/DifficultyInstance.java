// Stand-in for the host's net.minecraft.world.DifficultyInstance (carried through finalizeSpawn, read by nothing).
package net.minecraft.world;

public class DifficultyInstance {}
