// Stand-in for the host's net.minecraft.core.Registry.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();
    @Nullable T get(@Nullable ResourceLocation id);
    @Nullable T get(@Nullable ResourceKey<T> key);
    @Nullable ResourceLocation getKey(T value);
    Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);
    Optional<Holder.Reference<T>> getHolder(ResourceLocation id);
    Holder<T> wrapAsHolder(T value);
    Set<ResourceLocation> keySet();
    boolean containsKey(ResourceLocation id);
}
