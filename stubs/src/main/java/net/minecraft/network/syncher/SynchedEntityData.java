// Stand-in for the host's net.minecraft.network.syncher.SynchedEntityData.
package net.minecraft.network.syncher;

import java.util.*;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();
    private final Map<Integer, Object> values;

    private SynchedEntityData(Map<Integer, Object> values) { this.values = values; }

    /**
     * There is no cap on ids here; the host rejects ids above 254.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> c = clazz; c != null && id == 0; c = c.getSuperclass()) id = NEXT_ID.getOrDefault(c, 0);
        NEXT_ID.put(clazz, id + 1);
        return new EntityDataAccessor<>(id, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.id())) throw new IllegalArgumentException("Unknown data id " + key.id());
        return (T) values.get(key.id());
    }

    public <T> void set(EntityDataAccessor<T> key, T value) { get(key); values.put(key.id(), value); }

    public static class Builder {
        private final Map<Integer, Object> values = new HashMap<>();

        public Builder(Entity entity) {}

        public <T> Builder define(EntityDataAccessor<T> key, T value) {
            if (values.putIfAbsent(key.id(), value) != null) throw new IllegalArgumentException("Duplicate id value for " + key.id());
            return this;
        }

        /**
         * Skips the host's check that every id is defined.
         */
        public SynchedEntityData build() { return new SynchedEntityData(values); }
    }
}
