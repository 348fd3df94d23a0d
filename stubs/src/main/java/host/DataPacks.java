// Stand-in host: reads the data packs on the classpath (tags, enchantments, recipes, loot tables, advancements) and answers from them.
package host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class DataPacks {
    // tag folder ("block", "item", ...) -> tag id -> raw values ("ns:id" or "#ns:tag")
    private static final Map<String, Map<ResourceLocation, List<String>>> TAGS = new HashMap<>();
    private static final List<Recipe<?>> RECIPES = new ArrayList<>();
    private static final Map<ResourceLocation, JsonObject> LOOT_TABLES = new HashMap<>();
    private static final Map<ResourceLocation, Set<ResourceLocation>> ADVANCEMENT_TRIGGERS = new LinkedHashMap<>();

    private DataPacks() {}

    public static void load() {
        Map<String, JsonObject> files = new TreeMap<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = DataPacks.class.getClassLoader();
        try {
            // Files are keyed by path, so the same path from two roots keeps only the last one
            // read; the game merges tag files across packs instead.
            for (URL url : Collections.list(loader.getResources("data"))) collect(url, files);
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("cannot read data packs", e);
        }
        TAGS.clear();
        RECIPES.clear();
        LOOT_TABLES.clear();
        ADVANCEMENT_TRIGGERS.clear();
        for (Map.Entry<String, JsonObject> file : files.entrySet()) {
            String[] parts = file.getKey().split("/", 3);
            if (parts.length < 3) continue;
            String rest = parts[2].substring(0, parts[2].length() - ".json".length());
            JsonObject json = file.getValue();
            boolean tag = rest.startsWith("tags/");
            int slash = rest.indexOf('/', tag ? 5 : 0);
            if (slash < 0) continue;
            String kind = rest.substring(tag ? 5 : 0, slash);
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(parts[1], rest.substring(slash + 1));
            if (tag) loadTag(kind, id, json);
            else switch (kind) {
                case "enchantment" -> loadEnchantment(id, json);
                case "recipe" -> loadRecipe(json);
                case "loot_table" -> LOOT_TABLES.put(id, json);
                case "advancement" -> loadAdvancement(id, json);
                default -> { }
            }
        }
    }

    private static void collect(URL url, Map<String, JsonObject> files) throws IOException, java.net.URISyntaxException {
        if (url.getProtocol().equals("jar")) {
            JarURLConnection connection = (JarURLConnection) url.openConnection();
            connection.setUseCaches(false);
            try (JarFile jar = connection.getJarFile()) {
                for (JarEntry entry : Collections.list(jar.entries())) {
                    String name = entry.getName();
                    if (name.startsWith("data/") && name.endsWith(".json") && !entry.isDirectory()) {
                        files.put(name, parse(jar.getInputStream(entry)));
                    }
                }
            }
        } else if (url.getProtocol().equals("file")) {
            Path root = Path.of(url.toURI());
            try (Stream<Path> walk = Files.walk(root)) {
                for (Path path : walk.filter(p -> p.toString().endsWith(".json")).toList()) {
                    files.put("data/" + root.relativize(path).toString().replace('\\', '/'), parse(Files.newInputStream(path)));
                }
            }
        }
    }

    private static JsonObject parse(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static JsonArray array(JsonObject json, String key) {
        return json != null && json.has(key) ? json.getAsJsonArray(key) : new JsonArray();
    }

    private static void loadTag(String kind, ResourceLocation id, JsonObject json) {
        List<String> values = TAGS.computeIfAbsent(kind, k -> new HashMap<>()).computeIfAbsent(id, k -> new ArrayList<>());
        for (JsonElement value : array(json, "values")) {
            values.add(value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString());
        }
    }

    private static void loadEnchantment(ResourceLocation id, JsonObject json) {
        MappedRegistry<Enchantment> registry = Host.registry(Registries.ENCHANTMENT);
        if (registry.containsKey(id)) return;
        // Only description, max level and supported items are read; a translate key becomes
        // literal text, where the game would translate it.
        JsonElement description = json.get("description");
        String text = description.isJsonPrimitive() ? description.getAsString()
            : description.getAsJsonObject().has("text") ? description.getAsJsonObject().get("text").getAsString()
            : description.getAsJsonObject().get("translate").getAsString();
        String items = json.get("supported_items").getAsString();
        registry.register(ResourceKey.create(Registries.ENCHANTMENT, id), new Enchantment(
            Component.literal(text),
            json.get("max_level").getAsInt(),
            TagKey.create(Registries.ITEM, ResourceLocation.parse(items.startsWith("#") ? items.substring(1) : items))));
    }

    private static void loadRecipe(JsonObject json) {
        RecipeSerializer<?> serializer = Host.registry(Registries.RECIPE_SERIALIZER).get(ResourceLocation.parse(json.get("type").getAsString()));
        if (serializer != null) RECIPES.add(serializer.fromJson(json));
    }

    private static void loadAdvancement(ResourceLocation id, JsonObject json) {
        Set<ResourceLocation> triggers = new HashSet<>();
        if (json.has("criteria")) {
            for (Map.Entry<String, JsonElement> criterion : json.getAsJsonObject("criteria").entrySet()) {
                triggers.add(ResourceLocation.parse(criterion.getValue().getAsJsonObject().get("trigger").getAsString()));
            }
        }
        ADVANCEMENT_TRIGGERS.put(id, triggers);
    }

    public static List<ResourceLocation> advancementsUsing(ResourceLocation trigger) {
        List<ResourceLocation> found = new ArrayList<>();
        ADVANCEMENT_TRIGGERS.forEach((id, triggers) -> {
            if (triggers.contains(trigger)) found.add(id);
        });
        return found;
    }

    public static boolean isTagged(TagKey<?> tag, ResourceLocation id) {
        return inTag(tag.registry().location().getPath(), tag.location(), id, new HashSet<>());
    }

    private static boolean inTag(String kind, ResourceLocation tag, ResourceLocation id, Set<ResourceLocation> seen) {
        if (!seen.add(tag)) return false;
        for (String value : TAGS.getOrDefault(kind, Map.of()).getOrDefault(tag, List.of())) {
            if (matches(kind, value, id, seen)) return true;
        }
        return false;
    }

    private static boolean matches(String kind, String value, ResourceLocation id, Set<ResourceLocation> seen) {
        return value.startsWith("#") ? inTag(kind, ResourceLocation.parse(value.substring(1)), id, seen)
            : ResourceLocation.parse(value).equals(id);
    }

    public static ItemStack craft(Level level, CraftingInput input) {
        for (Recipe<?> recipe : RECIPES) {
            if (recipe instanceof CraftingRecipe crafting && crafting.matches(input, level)) {
                return crafting.assemble(input, level.registryAccess());
            }
        }
        return ItemStack.EMPTY;
    }

    public static List<ItemStack> drops(ServerLevel level, BlockState state, @Nullable BlockEntity be, ItemStack tool) {
        List<ItemStack> drops = new ArrayList<>();
        ResourceLocation block = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        // The table id is derived from the block id; the game asks the block for its loot table,
        // which a block may set to another id.
        JsonObject table = LOOT_TABLES.get(ResourceLocation.fromNamespaceAndPath(block.getNamespace(), "blocks/" + block.getPath()));
        if (table == null) return drops;
        RandomSource random = level.getRandom();
        for (JsonElement rawPool : array(table, "pools")) {
            JsonObject pool = rawPool.getAsJsonObject();
            if (!conditions(pool, tool)) continue;
            int rolls = pool.has("rolls") ? number(pool.get("rolls"), random) : 1;
            for (int roll = 0; roll < rolls; roll++) {
                List<JsonObject> choices = new ArrayList<>();
                for (JsonElement entry : array(pool, "entries")) expand(entry.getAsJsonObject(), choices, tool);
                int total = 0;
                for (JsonObject choice : choices) total += weight(choice);
                if (total <= 0) continue;
                int pick = random.nextInt(total);
                for (JsonObject choice : choices) {
                    pick -= weight(choice);
                    if (pick < 0) {
                        ItemStack stack = item(choice, List.of(choice, pool, table), be, random, tool);
                        if (!stack.isEmpty()) drops.add(stack);
                        break;
                    }
                }
            }
        }
        return drops;
    }

    private static int weight(JsonObject entry) {
        return entry.has("weight") ? entry.get("weight").getAsInt() : 1;
    }

    // Adds the entries this one stands for; alternatives stand for their first child that passes.
    private static boolean expand(JsonObject entry, List<JsonObject> out, ItemStack tool) {
        if (!conditions(entry, tool)) return false;
        switch (id(entry, "type")) {
            case "minecraft:alternatives" -> {
                for (JsonElement child : array(entry, "children")) {
                    if (expand(child.getAsJsonObject(), out, tool)) return true;
                }
                return false;
            }
            case "minecraft:item" -> {
                out.add(entry);
                return true;
            }
            // Other entry types add nothing, so an empty entry's weight is left out of the roll
            // instead of counting as a blank pick as in the game.
            default -> {
                return false;
            }
        }
    }

    private static String id(JsonObject json, String key) {
        return ResourceLocation.parse(json.get(key).getAsString()).toString();
    }

    // Counts first, then the stack is made and the copied components are set on it.
    private static ItemStack item(JsonObject entry, List<JsonObject> owners, @Nullable BlockEntity be, RandomSource random, ItemStack tool) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.get("name").getAsString()));
        int count = 1;
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject owner : owners) {
            for (JsonElement raw : array(owner, "functions")) {
                JsonObject function = raw.getAsJsonObject();
                if (!conditions(function, tool)) continue;
                switch (id(function, "function")) {
                    case "minecraft:set_count" -> {
                        // The add flag of set_count is ignored: the count is always replaced.
                        count = number(function.get("count"), random);
                    }
                    case "minecraft:limit_count" -> {
                        JsonObject range = function.getAsJsonObject("limit");
                        if (range.has("min")) count = Math.max(count, number(range.get("min"), random));
                        if (range.has("max")) count = Math.min(count, number(range.get("max"), random));
                    }
                    case "minecraft:copy_components" -> copies.add(function);
                    default -> { }
                }
            }
        }
        if (item == null || count <= 0) return ItemStack.EMPTY;
        ItemStack stack = new ItemStack(item, count);
        for (JsonObject function : copies) {
            // Only the block_entity source is used, and without an include list nothing is copied,
            // where the game copies every component.
            if (be == null || !id(function, "source").equals("minecraft:block_entity")) continue;
            DataComponentMap components = be.collectComponents();
            for (JsonElement include : array(function, "include")) {
                copy(BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(include.getAsString())), components, stack);
            }
        }
        return stack;
    }

    private static <T> void copy(@Nullable DataComponentType<T> type, DataComponentMap from, ItemStack to) {
        T value = type == null ? null : from.get(type);
        if (value != null) to.set(type, value);
    }

    private static int number(JsonElement json, RandomSource random) {
        if (json.isJsonPrimitive()) return Math.round(json.getAsFloat());
        JsonObject provider = json.getAsJsonObject();
        // Any object is read as min and max, floored; the game rounds uniform bounds, so min 0.5
        // gives 1 there and 0 here.
        int min = (int) Math.floor(provider.get("min").getAsFloat());
        int max = (int) Math.floor(provider.get("max").getAsFloat());
        return min + random.nextInt(max - min + 1);
    }

    private static boolean conditions(JsonObject owner, ItemStack tool) {
        for (JsonElement raw : array(owner, "conditions")) {
            JsonObject condition = raw.getAsJsonObject();
            boolean pass = switch (id(condition, "condition")) {
                case "minecraft:survives_explosion" -> true;
                case "minecraft:match_tool" -> toolMatches(condition.getAsJsonObject("predicate"), tool);
                // Every other condition type fails, so entries guarded by random chance, block
                // state or table bonus never drop here.
                default -> false;
            };
            if (!pass) return false;
        }
        return true;
    }

    // Item predicate: only its enchantment part ("predicates" -> "minecraft:enchantments") is read.
    private static boolean toolMatches(@Nullable JsonObject predicate, ItemStack tool) {
        if (predicate == null || !predicate.has("predicates")) return true;
        for (JsonElement raw : array(predicate.getAsJsonObject("predicates"), "minecraft:enchantments")) {
            JsonObject wanted = raw.getAsJsonObject();
            boolean found = false;
            for (var held : tool.getEnchantments().entrySet()) {
                ResourceLocation id = held.getKey().unwrapKey().map(ResourceKey::location).orElse(null);
                if (id != null && enchantmentListed(wanted.get("enchantments"), id) && inRange(wanted.getAsJsonObject("levels"), held.getValue())) {
                    found = true;
                }
            }
            if (!found) return false;
        }
        return true;
    }

    private static boolean enchantmentListed(@Nullable JsonElement listed, ResourceLocation id) {
        if (listed == null) return true;
        for (JsonElement value : listed.isJsonArray() ? listed.getAsJsonArray() : List.of(listed)) {
            if (matches("enchantment", value.getAsString(), id, new HashSet<>())) return true;
        }
        return false;
    }

    private static boolean inRange(@Nullable JsonObject range, int level) {
        if (range == null) return true;
        return (!range.has("min") || level >= range.get("min").getAsInt()) && (!range.has("max") || level <= range.get("max").getAsInt());
    }
}
