// Stand-in for the host's net.minecraft.world.entity.ai.attributes.AttributeSupplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;

public class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> base;

    private AttributeSupplier(Map<Holder<Attribute>, Double> base) { this.base = base; }

    public static Builder builder() { return new Builder(); }
    public boolean hasAttribute(Holder<Attribute> a) { return base.containsKey(a); }
    public double getValue(Holder<Attribute> a) { return a.value().sanitizeValue(getBaseValue(a)); }

    public double getBaseValue(Holder<Attribute> a) {
        Double v = base.get(a);
        if (v == null) throw new IllegalArgumentException("Can't find attribute " + a.value().getDescriptionId());
        return v;
    }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> base = new HashMap<>();

        public Builder add(Holder<Attribute> a) { return add(a, a.value().getDefaultValue()); }
        public Builder add(Holder<Attribute> a, double value) { base.put(a, value); return this; }
        public AttributeSupplier build() { return new AttributeSupplier(new HashMap<>(base)); }
    }
}
