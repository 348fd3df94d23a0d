// Stand-in for the host's net.minecraft.nbt.StringTag.
package net.minecraft.nbt;

public final class StringTag implements Tag {
    private final String data;

    private StringTag(String data) { this.data = data; }
    public static StringTag valueOf(String data) { return new StringTag(data); }
    /**
     * Always double-quotes; the host may use single quotes.
     */
    public static String quoteAndEscape(String text) { return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
    public StringTag copy() { return this; }
    public String getAsString() { return data; }
    public String toString() { return quoteAndEscape(data); }
}
