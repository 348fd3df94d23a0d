// Stand-in for the host's net.minecraft.sounds.SoundSource.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, BLOCKS, HOSTILE, PLAYERS
}
