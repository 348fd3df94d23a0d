// Stand-in for the host's com.mojang.serialization.MapCodec: a value as named fields of a map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public abstract class MapCodec<A> {
    /**
     * Fields travel as a String-keyed Map, where DataFixerUpper uses a RecordBuilder and MapLike
     * keyed by T.
     */
    public abstract <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> prefix);
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            public <T> DataResult<Map<String, T>> encode(A in, DynamicOps<T> ops, Map<String, T> prefix) { return DataResult.success(prefix); }
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> in) { return DataResult.success(value.get()); }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A in) { return self.encode(in, ops, new LinkedHashMap<>()).map(ops::createMap); }
            public <T> DataResult<A> parse(DynamicOps<T> ops, T in) { return ops.getMap(in).flatMap(map -> self.decode(ops, map)); }
        };
    }
}
