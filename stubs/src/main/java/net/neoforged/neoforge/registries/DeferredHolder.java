// Stand-in for NeoForge's net.neoforged.neoforge.registries.DeferredHolder: a registry entry known by id before it exists.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import host.Host;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

    /**
     * Looks the value up in the registry on every call, where NeoForge binds once and reuses the
     * holder.
     */
    @SuppressWarnings("unchecked")
    @Override public T get() {
        R value = Host.registry(ResourceKey.<R>createRegistryKey(key.registry())).get(key);
        if (value == null) throw new NullPointerException("Trying to access unbound value: " + key);
        return (T) value;
    }

    @Override public R value() { return get(); }
    public ResourceLocation getId() { return key.location(); }
    public ResourceKey<R> getKey() { return key; }
    @Override public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
}
