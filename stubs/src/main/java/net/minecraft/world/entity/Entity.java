// Stand-in for the host's net.minecraft.world.entity.Entity.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.*;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private static int lastId;
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    private final EntityType<?> type;
    private final Level level;
    /**
     * Not atomic, unlike the host's counter.
     */
    private final int id = ++lastId;
    /**
     * Derived from the id, so repeatable; the host picks a random UUID.
     */
    protected UUID uuid = UUID.nameUUIDFromBytes(("entity:" + id).getBytes());
    protected final SynchedEntityData entityData;
    private double x, y, z;
    private float yRot, xRot;
    public int tickCount;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // No base values are defined before the subclass, unlike the host.
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    public Level level() { return level; }
    public EntityType<?> getType() { return type; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void moveTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); setYRot(yRot % 360f); setXRot(Math.max(-90f, Math.min(90f, xRot))); }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }

    private float scale() { return this instanceof LivingEntity l ? l.getScale() : 1f; }
    public float getBbWidth() { return type.getWidth() * scale(); }
    public float getBbHeight() { return type.getHeight() * scale(); }
    public float getEyeHeight() { return type.eyeHeight * scale(); }
    public double getEyeY() { return y + getEyeHeight(); }
    public Vec3 getEyePosition(float partialTicks) { return new Vec3(x, getEyeY(), z); }
    public AABB getBoundingBox() { double r = getBbWidth() / 2.0; return new AABB(x - r, y, z - r, x + r, y + getBbHeight(), z + r); }

    /**
     * Ignores partialTicks; the host interpolates from the previous rotation.
     */
    public Vec3 getViewVector(float partialTicks) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Direction getDirection() { return Direction.fromYRot(yRot); }

    public double distanceToSqr(Entity o) { double dx = x - o.x, dy = y - o.y, dz = z - o.z; return dx * dx + dy * dy + dz * dz; }
    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }
    public void tick() { tickCount++; }
    public DamageSources damageSources() { return DAMAGE_SOURCES; }
    /**
     * Only removal counts; the host also checks invulnerability.
     */
    public boolean isInvulnerableTo(DamageSource source) { return removed; }
    public boolean hurt(DamageSource source, float amount) { return false; }
}
