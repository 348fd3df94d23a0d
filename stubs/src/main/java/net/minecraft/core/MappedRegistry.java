// Stand-in for the host's net.minecraft.core.MappedRegistry: entries by id, in registration order, with aliases.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<ResourceLocation, ResourceLocation> aliases = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /**
     * No freezing here, so entries may be added at any time, whereas the game throws once its
     * registry is frozen.
     */
    public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
        if (byId.containsKey(entryKey.location())) throw new IllegalStateException("Duplicate " + entryKey);
        Holder.Reference<T> holder = new Holder.Reference<>(entryKey, value);
        byId.put(entryKey.location(), holder);
        byValue.put(value, holder);
        return holder;
    }

    public void addAlias(ResourceLocation from, ResourceLocation to) {
        aliases.put(from, to);
    }

    private ResourceLocation resolve(ResourceLocation id) {
        for (int i = 0; i < 16 && !byId.containsKey(id) && aliases.containsKey(id); i++) id = aliases.get(id);
        return id;
    }

    @Override public ResourceKey<? extends Registry<T>> key() { return key; }

    @Override @Nullable public T get(@Nullable ResourceLocation id) {
        Holder.Reference<T> holder = id == null ? null : byId.get(resolve(id));
        return holder == null ? null : holder.value();
    }

    @Override @Nullable public T get(@Nullable ResourceKey<T> entryKey) {
        return entryKey == null ? null : get(entryKey.location());
    }

    @Override @Nullable public ResourceLocation getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.key().location();
    }

    @Override public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> entryKey) {
        return getHolder(entryKey.location());
    }

    @Override public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
        return Optional.ofNullable(byId.get(resolve(id)));
    }

    @Override public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder != null ? holder : Holder.direct(value);
    }

    /**
     * Returns the live key set, which allows removal, unlike the game's unmodifiable view.
     */
    @Override public Set<ResourceLocation> keySet() { return byId.keySet(); }
    @Override public boolean containsKey(ResourceLocation id) { return byId.containsKey(resolve(id)); }

    @Override public Iterator<T> iterator() {
        return byId.values().stream().map(Holder.Reference::value).iterator();
    }
}
