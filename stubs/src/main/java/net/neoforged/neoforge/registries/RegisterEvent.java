// Stand-in for NeoForge's net.neoforged.neoforge.registries.RegisterEvent.
package net.neoforged.neoforge.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final MappedRegistry<?> registry;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, MappedRegistry<?> registry) {
        this.registryKey = registryKey;
        this.registry = registry;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() { return registryKey; }
    /**
     * Lacks NeoForge's register helpers; callers get the MappedRegistry itself.
     */
    public MappedRegistry<?> getRegistry() { return registry; }
}
