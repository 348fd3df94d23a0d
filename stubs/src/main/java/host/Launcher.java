// Stand-in host: the launcher, doing what FML and the game do at start (see DESIGN.md, "The host's part").
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Launcher {
    /** The game's registration order: blocks before items and block entity types. */
    private static final List<ResourceKey<? extends Registry<?>>> ORDER = List.of(Registries.SOUND_EVENT, Registries.BLOCK,
        Registries.DATA_COMPONENT_TYPE, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.ENTITY_TYPE,
        Registries.RECIPE_SERIALIZER, Registries.TRIGGER_TYPE, Registries.STRUCTURE_TYPE, Registries.CREATIVE_MODE_TAB);
    public static final Map<EntityType<?>, AttributeSupplier> ATTRIBUTES = new HashMap<>();
    public static final Map<ResourceKey<CreativeModeTab>, List<String>> TABS = new HashMap<>();
    private static String modId;

    private Launcher() {}

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: Launcher <mod jar or classes folder> [world folder]");
            System.exit(2);
        }
        load(Path.of(args[0]));
        Console console = new Console(Path.of(args.length > 1 ? args[1] : "run/world"));
        console.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Loads the mod once per JVM: construct, subscribers, registration events, client events, data. */
    public static synchronized void load(Path mod) throws Exception {
        if (modId != null) return;
        Class.forName(Items.class.getName());
        Class.forName(DataComponents.class.getName());
        ClassLoader loader = new URLClassLoader(new URL[] {mod.toUri().toURL()}, Launcher.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(loader);
        List<String> classNames = new ArrayList<>();
        try (FileSystem jar = Files.isDirectory(mod) ? null : FileSystems.newFileSystem(mod)) {
            Path root = jar == null ? mod : jar.getPath("/");
            modId = readModId(Files.readString(root.resolve("META-INF/neoforge.mods.toml")));
            try (Stream<Path> files = Files.walk(root)) {
                files.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class") && !n.contains("-"))
                    .forEach(n -> classNames.add(n.replace('/', '.').substring(0, n.length() - 6)));
            }
        }
        IEventBus modBus = BusBuilder.builder().build();
        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        for (String name : classNames) {
            Class<?> c = Class.forName(name, false, loader);
            Mod mark = c.getAnnotation(Mod.class);
            if (mark != null && mark.value().equals(modId)) modClass = c;
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            // A subscriber is kept only when its modid is set to this mod's, and the annotation's
            // sides are ignored; FML also treats an unset modid as the mod's own and skips
            // subscribers meant for the other side.
            if (sub != null && sub.modid().equals(modId)) subscribers.add(c);
        }
        if (modClass == null) throw new IllegalStateException("No @Mod class for " + modId);
        // Only a constructor taking just the mod bus is looked up here; FML also accepts
        // constructors that take the mod container or the side, in any order.
        modClass.getConstructor(IEventBus.class).newInstance(modBus);
        Out.println("[load] constructed " + modId + " (" + modClass.getName() + ")");
        for (Class<?> c : subscribers) {
            boolean onModBus = c.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD;
            (onModBus ? modBus : NeoForge.EVENT_BUS).register(c);
            Out.println("[load] subscriber " + c.getSimpleName() + " on the " + (onModBus ? "mod" : "game") + " bus");
        }
        // Only these ten registries get a RegisterEvent here, each once and in list order; the
        // game fires one for every registry.
        for (ResourceKey<? extends Registry<?>> key : ORDER) {
            MappedRegistry<?> registry = Host.registry(castKey(key));
            modBus.post(new RegisterEvent(key, registry));
            String ids = registry.keySet().stream().filter(id -> id.getNamespace().equals(modId)).map(Object::toString)
                .collect(Collectors.joining(", "));
            if (!ids.isEmpty()) Out.println("[load] " + key.location() + ": " + ids);
        }
        modBus.post(new EntityAttributeCreationEvent(ATTRIBUTES));
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.allTabs()) {
            BuildCreativeModeTabContentsEvent event = modBus.post(new BuildCreativeModeTabContentsEvent(tab));
            List<String> items = event.entries().stream().map(s -> s.getItem().toString()).toList();
            TABS.put(tab, items);
            if (!items.isEmpty()) Out.println("[load] tab " + tab.location() + ": " + String.join(", ", items));
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        ClientHost.postClientEvents(modBus);
        DataPacks.load();
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<Registry<T>> castKey(ResourceKey<? extends Registry<?>> key) {
        return (ResourceKey<Registry<T>>) key;
    }

    static String readModId(String toml) throws IOException {
        // Takes only the first modId line; FML reads the modId of each [[mods]] entry.
        Matcher m = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(toml);
        if (!m.find()) throw new IOException("neoforge.mods.toml names no modId");
        return m.group(1);
    }
}
