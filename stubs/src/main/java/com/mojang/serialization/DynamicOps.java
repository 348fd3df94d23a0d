// Stand-in for the host's com.mojang.serialization.DynamicOps (maps are keyed by field name here).
package com.mojang.serialization;

import java.util.Map;

public interface DynamicOps<T> {
    T createInt(int value);
    T createString(String value);
    T createBoolean(boolean value);
    T createMap(Map<String, T> map);
    DataResult<Number> getNumberValue(T input);
    DataResult<String> getStringValue(T input);
    DataResult<Map<String, T>> getMap(T input);
    default DataResult<Boolean> getBooleanValue(T input) { return getNumberValue(input).map(n -> n.intValue() != 0); }
}
