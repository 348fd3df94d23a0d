// Stand-in host: the game's registries, its one level and its one player.
package host;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class Host {
    private static final Map<ResourceKey<?>, MappedRegistry<?>> REGISTRIES = new LinkedHashMap<>();
    private static final RegistryAccess ACCESS = new RegistryAccess() {
        @Override @SuppressWarnings("unchecked")
        public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
            Registry<E> registry = (Registry<E>) REGISTRIES.get(key);
            if (registry == null) throw new IllegalStateException("Missing registry: " + key.location());
            return registry;
        }
    };
    static ServerLevel level;
    static ServerPlayer player;

    private Host() {}

    @SuppressWarnings("unchecked")
    public static synchronized <T> MappedRegistry<T> registry(ResourceKey<? extends Registry<T>> key) {
        // Makes an empty registry the first time any key is asked for; the game creates its
        // registries up front.
        return (MappedRegistry<T>) REGISTRIES.computeIfAbsent(key, k -> new MappedRegistry<>(key));
    }

    public static Map<ResourceKey<?>, MappedRegistry<?>> registries() { return REGISTRIES; }
    public static RegistryAccess access() { return ACCESS; }
    public static ServerLevel level() { return level; }
    public static ServerPlayer player() { return player; }
}
