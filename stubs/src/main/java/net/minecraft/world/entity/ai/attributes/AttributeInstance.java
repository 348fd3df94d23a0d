// Stand-in for the host's net.minecraft.world.entity.ai.attributes.AttributeInstance (no modifiers).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute) { this.attribute = attribute; baseValue = attribute.value().getDefaultValue(); }
    public double getBaseValue() { return baseValue; }
    public void setBaseValue(double v) { baseValue = v; }
    public double getValue() { return attribute.value().sanitizeValue(baseValue); }
}
