// Stand-in for the host's net.minecraft.nbt.NbtOps.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashMap;
import java.util.Map;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    public Tag createInt(int value) { return IntTag.valueOf(value); }
    public Tag createString(String value) { return StringTag.valueOf(value); }
    public Tag createBoolean(boolean value) { return ByteTag.valueOf(value); }

    public Tag createMap(Map<String, Tag> map) {
        CompoundTag tag = new CompoundTag();
        map.forEach(tag::put);
        return tag;
    }

    /**
     * Only int and byte tags count as numbers here; the host accepts every numeric tag, such as
     * long, float and double.
     */
    public DataResult<Number> getNumberValue(Tag in) {
        if (in instanceof IntTag i) return DataResult.success(i.getAsInt());
        return in instanceof ByteTag b ? DataResult.success(b.getAsByte()) : DataResult.error(() -> "Not a number: " + in);
    }

    public DataResult<String> getStringValue(Tag in) {
        return in instanceof StringTag s ? DataResult.success(s.getAsString()) : DataResult.error(() -> "Not a string: " + in);
    }

    public DataResult<Map<String, Tag>> getMap(Tag in) {
        if (!(in instanceof CompoundTag compound)) return DataResult.error(() -> "Not a compound: " + in);
        Map<String, Tag> map = new LinkedHashMap<>();
        compound.getAllKeys().forEach(key -> map.put(key, compound.get(key)));
        return DataResult.success(map);
    }
}
