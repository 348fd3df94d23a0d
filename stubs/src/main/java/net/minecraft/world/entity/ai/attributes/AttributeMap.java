// Stand-in for the host's net.minecraft.world.entity.ai.attributes.AttributeMap.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;

public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Holder<Attribute>, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) { this.supplier = supplier; }

    public AttributeInstance getInstance(Holder<Attribute> a) {
        if (!instances.containsKey(a) && supplier.hasAttribute(a)) {
            AttributeInstance i = new AttributeInstance(a);
            i.setBaseValue(supplier.getBaseValue(a));
            instances.put(a, i);
        }
        return instances.get(a);
    }

    public double getValue(Holder<Attribute> a) { AttributeInstance i = instances.get(a); return i != null ? i.getValue() : supplier.getValue(a); }
}
