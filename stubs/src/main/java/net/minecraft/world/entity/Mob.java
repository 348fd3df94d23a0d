// Stand-in for the host's net.minecraft.world.entity.Mob.
package net.minecraft.world.entity;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.AABB;

public abstract class Mob extends LivingEntity {
    private static final double REACH = Math.sqrt(2.04f) - 0.6f;
    protected final GoalSelector goalSelector = new GoalSelector(), targetSelector = new GoalSelector();
    private final LookControl lookControl = new LookControl(this);
    private final Sensing sensing = new Sensing(this);
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.isClientSide()) registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() { return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16); }
    protected void registerGoals() {}
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public LookControl getLookControl() { return lookControl; }
    public Sensing getSensing() { return sensing; }

    public boolean isWithinMeleeAttackRange(LivingEntity entity) {
        AABB b = getBoundingBox();
        return new AABB(b.minX - REACH, b.minY, b.minZ - REACH, b.maxX + REACH, b.maxY, b.maxZ + REACH).intersects(entity.getBoundingBox());
    }

    public boolean doHurtTarget(Entity entity) {
        // Vanilla also adds enchantment damage, knocks the target back and records it as the last
        // mob hurt.
        return entity.hurt(damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData spawnGroupData) {
        // Vanilla also rolls a follow-range bonus and left-handedness here.
        return spawnGroupData;
    }

    @Override
    protected void serverAiStep() {
        // Goals are chosen and ticked on every other tick; in between only those asking for every tick run.
        if (tickCount % 2 == 0 || tickCount <= 1) {
            targetSelector.tick();
            goalSelector.tick();
        } else {
            targetSelector.tickRunningGoals(false);
            goalSelector.tickRunningGoals(false);
        }
        // Vanilla also ticks sensing, navigation, move and jump control here.
        lookControl.tick();
    }
}
