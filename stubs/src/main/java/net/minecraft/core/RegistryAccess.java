// Stand-in for the host's net.minecraft.core.RegistryAccess.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key);
}
