// Stand-in for the host's net.minecraft.nbt.CompoundTag.
package net.minecraft.nbt;

import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.TreeMap;
import javax.annotation.Nullable;

public class CompoundTag implements Tag {
    /**
     * Sorted by key, so getAllKeys iterates in name order; the game's map is a hash map with no
     * set order.
     */
    private final Map<String, Tag> tags = new TreeMap<>();

    public void putString(String key, String value) { tags.put(key, StringTag.valueOf(value)); }
    public String getString(String key) { return tags.get(key) instanceof StringTag s ? s.getAsString() : ""; }
    public void putBoolean(String key, boolean value) { tags.put(key, ByteTag.valueOf(value)); }
    public boolean getBoolean(String key) { return getInt(key) != 0; }
    public void putInt(String key, int value) { tags.put(key, IntTag.valueOf(value)); }

    public int getInt(String key) {
        Tag tag = tags.get(key);
        return tag instanceof IntTag i ? i.getAsInt() : tag instanceof ByteTag b ? b.getAsByte() : 0;
    }

    @Nullable public Tag put(String key, Tag value) { return tags.put(key, value); }
    @Nullable public Tag get(String key) { return tags.get(key); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public void remove(String key) { tags.remove(key); }
    public Set<String> getAllKeys() { return tags.keySet(); }
    public boolean isEmpty() { return tags.isEmpty(); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.copy()));
        return copy;
    }

    public String toString() {
        StringJoiner out = new StringJoiner(",", "{", "}");
        tags.forEach((key, tag) -> out.add((key.matches("[A-Za-z0-9._+-]+") ? key : StringTag.quoteAndEscape(key)) + ":" + tag));
        return out.toString();
    }
}
