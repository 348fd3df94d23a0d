// Stand-in for the host's com.mojang.serialization.Codec.
package com.mojang.serialization;

import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {
    Codec<String> STRING = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String in) { return DataResult.success(ops.createString(in)); }
        public <T> DataResult<String> parse(DynamicOps<T> ops, T in) { return ops.getStringValue(in); }
    };
    Codec<Integer> INT = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer in) { return DataResult.success(ops.createInt(in)); }
        public <T> DataResult<Integer> parse(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::intValue); }
    };
    Codec<Boolean> BOOL = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Boolean in) { return DataResult.success(ops.createBoolean(in)); }
        public <T> DataResult<Boolean> parse(DynamicOps<T> ops, T in) { return ops.getBooleanValue(in); }
    };

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    // Checked both ways, like the host: an out-of-range value neither encodes nor decodes.
    static Codec<Integer> intRange(int min, int max) {
        Codec<Integer> self = INT;
        Function<Integer, DataResult<Integer>> check = v -> v >= min && v <= max
            ? DataResult.success(v) : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]");
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer in) { return check.apply(in).flatMap(v -> self.encodeStart(ops, v)); }
            public <T> DataResult<Integer> parse(DynamicOps<T> ops, T in) { return self.parse(ops, in).flatMap(check); }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<Map<String, T>> encode(A in, DynamicOps<T> ops, Map<String, T> prefix) {
                // The prefix map is filled in place and returned; DFU writes fields through a
                // RecordBuilder instead.
                return self.encodeStart(ops, in).map(value -> { prefix.put(name, value); return prefix; });
            }

            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> in) {
                T value = in.get(name);
                return value == null ? DataResult.error(() -> "No key " + name + " in " + in.keySet()) : self.parse(ops, value);
            }
        };
    }
}
