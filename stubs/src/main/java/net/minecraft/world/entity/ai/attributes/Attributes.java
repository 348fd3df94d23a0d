// Stand-in for the host's net.minecraft.world.entity.ai.attributes.Attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
    public static final Holder<Attribute> ARMOR = make("armor", 0, 0, 30);
    public static final Holder<Attribute> ATTACK_DAMAGE = make("attack_damage", 2, 0, 2048);
    public static final Holder<Attribute> FOLLOW_RANGE = make("follow_range", 32, 0, 2048);
    public static final Holder<Attribute> MAX_HEALTH = make("max_health", 20, 1, 1024);
    public static final Holder<Attribute> MOVEMENT_SPEED = make("movement_speed", 0.7, 0, 1024);

    /**
     * These are direct holders with no registry key, unlike vanilla's registered ones.
     */
    private static Holder<Attribute> make(String name, double def, double min, double max) {
        return Holder.direct(new RangedAttribute("attribute.name.generic." + name, def, min, max));
    }
}
