// Stand-in for the host's net.minecraft.world.entity.EntityType.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25f, 0.25f).eyeHeight(0.2125f).build("item");
    public static final EntityType<Player> PLAYER = Builder.<Player>of((type, level) -> null, MobCategory.MISC).sized(0.6f, 1.8f).eyeHeight(1.62f).build("player");
    private final Builder<T> b;
    final float eyeHeight;

    private EntityType(Builder<T> b) { this.b = b; eyeHeight = b.eyeHeight != null ? b.eyeHeight : b.height * 0.85f; }

    public static ResourceLocation getKey(EntityType<?> type) { return BuiltInRegistries.ENTITY_TYPE.getKey(type); }
    /**
     * No feature-flag check; the host returns null for disabled types.
     */
    public T create(Level level) { return b.factory.create(this, level); }
    public float getWidth() { return b.width; }
    public float getHeight() { return b.height; }

    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6f, height = 1.8f;
        private Float eyeHeight;

        /**
         * The category is dropped; the host keeps it for getCategory.
         */
        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; }
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> eyeHeight(float eyeHeight) { this.eyeHeight = eyeHeight; return this; }
        /**
         * The range is ignored; the host stores it.
         */
        public Builder<T> clientTrackingRange(int range) { return this; }
        public EntityType<T> build(String id) { return new EntityType<>(this); }
    }
}
