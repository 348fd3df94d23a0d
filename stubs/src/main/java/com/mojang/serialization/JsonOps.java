// Stand-in for the host's com.mojang.serialization.JsonOps.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.LinkedHashMap;
import java.util.Map;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    public JsonElement createInt(int value) { return new JsonPrimitive(value); }
    public JsonElement createString(String value) { return new JsonPrimitive(value); }
    public JsonElement createBoolean(boolean value) { return new JsonPrimitive(value); }

    public JsonElement createMap(Map<String, JsonElement> map) {
        JsonObject object = new JsonObject();
        map.forEach(object::add);
        return object;
    }

    public DataResult<Number> getNumberValue(JsonElement in) {
        if (in instanceof JsonPrimitive p && (p.isNumber() || p.isBoolean())) return DataResult.success(p.isNumber() ? p.getAsNumber() : p.getAsBoolean() ? 1 : 0);
        return DataResult.error(() -> "Not a number: " + in);
    }

    public DataResult<String> getStringValue(JsonElement in) {
        return in instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString()) : DataResult.error(() -> "Not a string: " + in);
    }

    /**
     * Returns a copied plain map keyed by member name, where DFU's getMap gives a MapLike view.
     */
    public DataResult<Map<String, JsonElement>> getMap(JsonElement in) {
        if (!(in instanceof JsonObject object)) return DataResult.error(() -> "Not a JSON object: " + in);
        Map<String, JsonElement> map = new LinkedHashMap<>();
        object.entrySet().forEach(e -> map.put(e.getKey(), e.getValue()));
        return DataResult.success(map);
    }
}
