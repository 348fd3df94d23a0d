package com.telvozo.entity;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Lunge de bras : declenché quand la cible est hors de portée de mêlée mais
 * à moins de {@link CustomZombie#LUNGE_RANGE}, avec ligne de vue.
 *
 * <p>La progression est synchronisée dans les entity data :</p>
 * <ol>
 *   <li>0 → WINDUP : enroulement, look fixe sur la cible</li>
 *   <li>WINDUP : impact si la cible est toujours à portée et visible</li>
 *   <li>WINDUP → WINDUP+RECOVER : récupération, puis cooldown</li>
 * </ol>
 */
public class ArmLungeGoal extends Goal {
    private final CustomZombie mob;
    private int attackTicks = -1;

    public ArmLungeGoal(CustomZombie mob) {
        this.mob = mob;
        // Only LOOK is claimed, so goals holding MOVE keep running during the lunge.
        this.setFlags(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (mob.getLungeCooldown() > 0) return false;
        LivingEntity target = mob.getTarget();
        if (target == null || !target.isAlive()) return false;
        // Vanilla gère le corps-à-corps : le lunge est une attaque À DISTANCE
        // volontaire, pas un doublon du coup de poing.
        if (mob.isWithinMeleeAttackRange(target)) return false;
        double distSq = mob.distanceToSqr(target);
        // Squared distances avoid a square root: range 5.0 is compared against 25.
        if (distSq > CustomZombie.LUNGE_RANGE * CustomZombie.LUNGE_RANGE) return false;
        return mob.getSensing().hasLineOfSight(target);
    }

    /**
     * The goal runs while the counter is 0 to 19. At 20 it ends and stop() runs. Losing the target
     * does not cut the lunge short.
     */
    @Override
    public boolean canContinueToUse() {
        // Lock jusqu'à la fin de la récupération.
        return attackTicks >= 0
                && attackTicks < CustomZombie.LUNGE_WINDUP_TICKS
                        + CustomZombie.LUNGE_RECOVER_TICKS;
    }

    /** Windup and recovery count game ticks, so the goal is ticked on every one. */
    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void start() {
        attackTicks = 0;
    }

    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        if (target != null) mob.getLookControl().setLookAt(target, 30f, 30f);
        // The counter goes up before it is published, so while the goal runs the client sees 1..20
        // and never 0.
        attackTicks++;
        mob.setLungeProgress(attackTicks);

        // Impact au centre du swing : dégâts vanilla (knockback + animation
        // de coup de bras de base).
        if (attackTicks == CustomZombie.LUNGE_WINDUP_TICKS && target != null) {
            // Range and sight are checked again because the target may have moved during the ten
            // windup ticks.
            double distSq = mob.distanceToSqr(target);
            if (distSq <= CustomZombie.LUNGE_RANGE * CustomZombie.LUNGE_RANGE
                    && mob.getSensing().hasLineOfSight(target)) {
                mob.swing(InteractionHand.MAIN_HAND);
                mob.doHurtTarget(target);
            }
        }
    }

    @Override
    public void stop() {
        attackTicks = -1;
        mob.setLungeProgress(0);
        // The cooldown is set on every stop, whether or not the impact landed.
        mob.setLungeCooldown(CustomZombie.LUNGE_COOLDOWN_TICKS);
    }
}
