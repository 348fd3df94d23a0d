// Stand-in for the host's net.minecraft.world.entity.LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import host.Out;
import net.minecraft.core.*;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);
    /**
     * A plain field; the host keeps health in synched entity data.
     */
    private float health;
    public int hurtTime, hurtDuration, deathTime, swingTime;
    public float yBodyRot, yHeadRot;
    public InteractionHand swingingArm;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        if (supplier == null) throw new IllegalStateException("No attributes for " + EntityType.getKey(type));
        attributes = new AttributeMap(supplier);
        health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR);
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    public double getAttributeValue(Holder<Attribute> a) { return attributes.getValue(a); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0f, Math.min(getMaxHealth(), health)); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public boolean isDeadOrDying() { return health <= 0f; }
    @Override public boolean isAlive() { return super.isAlive() && !isDeadOrDying(); }
    public boolean isBaby() { return false; }
    public float getScale() { return isBaby() ? 0.5f : 1f; }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Takes the raw amount, without the host's armor, invulnerability frames or death
        // handling.
        if (isInvulnerableTo(source) || isDeadOrDying()) return false;
        setHealth(health - amount);
        hurtTime = hurtDuration = 10;
        Out.println("hurt " + (this instanceof Player p ? p.getGameProfile().getName() : EntityType.getKey(getType())) + " " + amount + " health=" + health);
        return true;
    }

    public void swing(InteractionHand hand) { swing(hand, false); }
    public void swing(InteractionHand hand, boolean updateSelf) {
        // Counts down from 6; the host counts up from -1 to the swing duration.
        swingTime = 6;
        swingingArm = hand;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return items.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { items.put(slot, stack); }
    public static EquipmentSlot getSlotForHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(getSlotForHand(hand)); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(getSlotForHand(hand), stack); }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) return false;
        double ax = getX(), ay = getEyeY(), az = getZ(), dx = other.getX() - ax, dy = other.getEyeY() - ay, dz = other.getZ() - az;
        // Samples every 0.1 blocks against isSolidRender; the host clips a ray against collision
        // shapes.
        int n = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) / 0.1);
        if (n > 1280) return false;
        for (int i = 1; i < n; i++) {
            double t = (double) i / n;
            BlockPos pos = new BlockPos((int) Math.floor(ax + dx * t), (int) Math.floor(ay + dy * t), (int) Math.floor(az + dz * t));
            BlockState state = level().getBlockState(pos);
            if (!state.isAir() && state.isSolidRender(level(), pos)) return false;
        }
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        if (hurtTime > 0) hurtTime--;
        // Dead entities skip aiStep here; the host still runs it, skipping only serverAiStep.
        if (!isDeadOrDying()) aiStep();
        else if (++deathTime >= 20 && !(this instanceof Player)) discard();
        if (swingTime > 0) swingTime--;
    }

    public void aiStep() { serverAiStep(); }
    protected void serverAiStep() {}
}
