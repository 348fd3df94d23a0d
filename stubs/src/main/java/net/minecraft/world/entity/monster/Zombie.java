// Stand-in for the host's net.minecraft.world.entity.monster.Zombie; it only targets players.
package net.minecraft.world.entity.monster;

import java.util.EnumSet;
import net.minecraft.network.syncher.*;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;

public class Zombie extends Monster {
    private static final EntityDataAccessor<Boolean> DATA_BABY_ID = SynchedEntityData.defineId(Zombie.class, EntityDataSerializers.BOOLEAN);

    public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        // Lacks vanilla's spawn-reinforcements-chance attribute.
        return Monster.createMonsterAttributes().add(Attributes.FOLLOW_RANGE, 35).add(Attributes.MOVEMENT_SPEED, 0.23)
                .add(Attributes.ATTACK_DAMAGE, 3).add(Attributes.ARMOR, 2);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_BABY_ID, false);
    }

    @Override public boolean isBaby() { return entityData.get(DATA_BABY_ID); }
    /**
     * Only flips the flag; vanilla also adds the baby speed bonus on the server.
     */
    public void setBaby(boolean baby) { entityData.set(DATA_BABY_ID, baby); }
    @Override protected void registerGoals() { targetSelector.addGoal(2, new TargetPlayerGoal()); }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData data) {
        data = super.finalizeSpawn(level, difficulty, spawnType, data);
        if (level.getLevel().getRandom().nextFloat() < 0.05f) setBaby(true);
        return data;
    }

    private class TargetPlayerGoal extends Goal {
        private Player found;

        TargetPlayerGoal() { setFlags(EnumSet.of(Flag.TARGET)); }

        private boolean valid(Player p) {
            double r = getAttributeValue(Attributes.FOLLOW_RANGE);
            return p.isAlive() && !p.isCreative() && distanceToSqr(p) <= r * r;
        }

        /**
         * Searches on every full tick, where vanilla's nearest-player target goal searches only on
         * a random one-in-ten chance.
         */
        @Override public boolean canUse() {
            found = null;
            for (Player p : level().players())
                if (valid(p) && getSensing().hasLineOfSight(p) && (found == null || distanceToSqr(p) < distanceToSqr(found))) found = p;
            return found != null;
        }

        @Override public boolean canContinueToUse() { return getTarget() instanceof Player p && valid(p); }
        @Override public void start() { setTarget(found); }
        @Override public void stop() { setTarget(null); }
    }
}
