// Stand-in for NeoForge's net.neoforged.neoforge.registries.DeferredRegister: fills its registry when RegisterEvent arrives.
package net.neoforged.neoforge.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<ResourceKey<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private final Map<ResourceLocation, ResourceLocation> aliases = new HashMap<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) {
        return new DeferredRegister<>(key, namespace);
    }

    /**
     * Unlike NeoForge, nothing stops a call after RegisterEvent has fired, and such an entry is
     * then never added to the registry.
     */
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        ResourceKey<T> key = ResourceKey.create(registryKey, ResourceLocation.fromNamespaceAndPath(namespace, name));
        if (entries.putIfAbsent(key, supplier) != null) throw new IllegalArgumentException("Duplicate registration " + name);
        return new DeferredHolder<>(key);
    }

    public void addAlias(ResourceLocation from, ResourceLocation to) { aliases.put(from, to); }

    /**
     * Can be called for more than one bus here, whereas NeoForge throws on a second call.
     */
    public void register(IEventBus bus) { bus.addListener(RegisterEvent.class, this::addEntries); }

    @SuppressWarnings("unchecked")
    private void addEntries(RegisterEvent event) {
        if (event.getRegistryKey() != registryKey) return;
        MappedRegistry<T> registry = (MappedRegistry<T>) event.getRegistry();
        entries.forEach((key, supplier) -> registry.register(key, supplier.get()));
        aliases.forEach(registry::addAlias);
    }
}
