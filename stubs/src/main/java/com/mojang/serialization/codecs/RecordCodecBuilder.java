// Stand-in for the host's com.mojang.serialization.codecs.RecordCodecBuilder: one record field (getter + field codec).
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function5;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) { this.getter = getter; this.codec = codec; }
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(getter, codec); }
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return builder.apply(new Instance<>()).codec.codec(); }

    // Encodes the fields in turn; decodes them all before calling the constructor.
    private static <O> RecordCodecBuilder<O, O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
        return new RecordCodecBuilder<>(o -> o, new MapCodec<>() {
            public <T> DataResult<Map<String, T>> encode(O in, DynamicOps<T> ops, Map<String, T> prefix) {
                DataResult<Map<String, T>> result = DataResult.success(prefix);
                for (RecordCodecBuilder<O, ?> field : fields) result = result.flatMap(map -> field.encodeField(in, ops, map));
                return result;
            }

            public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> in) {
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    DataResult<?> value = fields.get(i).codec.decode(ops, in);
                    // Returns at the first failing field; DFU decodes every field and joins all
                    // their error messages.
                    if (!value.isSuccess()) return DataResult.error(() -> value.error().get().message());
                    values[i] = value.getOrThrow();
                }
                return DataResult.success(constructor.apply(values));
            }
        });
    }

    private <T> DataResult<Map<String, T>> encodeField(O record, DynamicOps<T> ops, Map<String, T> map) { return codec.encode(getter.apply(record), ops, map); }

    public static final class Instance<O> {
        /**
         * Only five-field groups exist here; DFU's Instance offers groups of one to sixteen
         * fields.
         */
        public <F1, F2, F3, F4, F5> P5<O, F1, F2, F3, F4, F5> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5) {
            return new P5<>(List.of(f1, f2, f3, f4, f5));
        }
    }

    public record P5<O, F1, F2, F3, F4, F5>(List<RecordCodecBuilder<O, ?>> fields) {
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function5<F1, F2, F3, F4, F5, O> f) {
            return build(fields, v -> f.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3], (F5) v[4]));
        }
    }
}
