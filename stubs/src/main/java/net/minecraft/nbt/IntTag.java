// Stand-in for the host's net.minecraft.nbt.IntTag.
package net.minecraft.nbt;

public final class IntTag implements Tag {
    private final int data;

    private IntTag(int data) { this.data = data; }
    public static IntTag valueOf(int data) { return new IntTag(data); }
    public int getAsInt() { return data; }
    public IntTag copy() { return this; }
    public String toString() { return Integer.toString(data); }
}
