// Stand-in for the host's net.minecraft.core.component.DataComponentMap.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public final class DataComponentMap {
    private final Map<DataComponentType<?>, Object> values;

    private DataComponentMap(Map<DataComponentType<?>, Object> values) { this.values = values; }

    public static Builder builder() { return new Builder(); }

    @SuppressWarnings("unchecked") @Nullable
    public <T> T get(DataComponentType<? extends T> type) { return (T) values.get(type); }
    public boolean has(DataComponentType<?> type) { return values.containsKey(type); }
    public Set<DataComponentType<?>> keySet() { return values.keySet(); }

    public static class Builder {
        private final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();

        public <T> Builder set(DataComponentType<T> type, @Nullable T value) {
            if (value == null) values.remove(type); else values.put(type, value);
            return this;
        }

        /**
         * Shares the builder's map, so later set calls change the built map; the game copies it.
         */
        public DataComponentMap build() { return new DataComponentMap(values); }
    }
}
