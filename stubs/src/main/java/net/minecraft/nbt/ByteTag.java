// Stand-in for the host's net.minecraft.nbt.ByteTag.
package net.minecraft.nbt;

public final class ByteTag implements Tag {
    private final byte data;

    private ByteTag(byte data) { this.data = data; }
    /**
     * New each call; the game caches.
     */
    public static ByteTag valueOf(boolean data) { return new ByteTag((byte) (data ? 1 : 0)); }
    public byte getAsByte() { return data; }
    public ByteTag copy() { return this; }
    public String toString() { return data + "b"; }
}
