/*
 * Turns the zombie into an always-adult mob with a ranged arm lunge, and stores per-entity voxel
 * bookkeeping. ArmLungeGoal runs on top of the inherited goals and talks to this class through
 * three hooks: it reads the cooldown before it starts, writes the synced progress value on each
 * tick, and on stop resets progress to 0 and sets the cooldown. aiStep counts that cooldown down
 * by one per tick. The voxel fields are plain storage with getters and setters and have no logic
 * here.
 */
package com.telvozo.entity;

import javax.annotation.Nullable;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/** Zombie custom : toujours adulte, avec un lunge de bras a distance. */
public class CustomZombie extends Zombie {
    public CustomZombie(EntityType<? extends Zombie> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.createAttributes();
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        // setBaby(false) comes after super.finalizeSpawn, because the parent's spawn setup is
        // where a baby variant would be chosen.
        SpawnGroupData resolved = super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
        // Jamais de variante bebe.
        this.setBaby(false);
        return resolved;
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Priority 1 ranks ahead of higher-numbered goals, and the lunge only claims the LOOK
        // flag, so goals that hold MOVE can keep running during it.
        this.goalSelector.addGoal(1, new ArmLungeGoal(this));
    }

    // ==================== Animation de lunge ====================
    // 0 = repos, 1..WINDUP = enroulement, WINDUP+1..+RECOVER = coup + recovery.
    // Synchronise pour que le client lise la progression.

    private static final EntityDataAccessor<Integer> DATA_LUNGE_PROGRESS =
            SynchedEntityData.defineId(CustomZombie.class, EntityDataSerializers.INT);

    /**
     * A full lunge takes 10 + 10 = 20 ticks, and the hit lands on tick 10.
     */
    public static final int LUNGE_WINDUP_TICKS = 10;
    public static final int LUNGE_RECOVER_TICKS = 10;
    /**
     * The goal compares squared distances, so this range becomes 25 in those checks.
     */
    public static final double LUNGE_RANGE = 5.0;
    public static final int LUNGE_COOLDOWN_TICKS = 100; // 5 s entre deux lunges

    /**
     * Lives on this instance only and is not synced; the goal can start only when it is 0.
     */
    private int lungeCooldown = 0;

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // The key must be defined here, otherwise getLungeProgress and setLungeProgress have no
        // entry to read or write.
        builder.define(DATA_LUNGE_PROGRESS, 0);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Decremented after the parent step, so a cooldown of 100 reaches 0 after 100 calls and
        // never goes negative.
        if (lungeCooldown > 0) lungeCooldown--;
    }

    int getLungeCooldown() { return lungeCooldown; }
    void setLungeCooldown(int ticks) { this.lungeCooldown = ticks; }

    /** Progression du lunge pour le renderer (0 = repos). */
    public int getLungeProgress() { return this.entityData.get(DATA_LUNGE_PROGRESS); }
    /**
     * Package-private, so only the goal writes it: values run 1..20 during a lunge and go back to
     * 0 on stop.
     */
    void setLungeProgress(int progress) { this.entityData.set(DATA_LUNGE_PROGRESS, progress); }

    // ==================== Etat des voxels detruits ====================

    private int lastKnownDestroyedCount = 0;
    /**
     * Starts as an empty array so the getter never returns null unless a caller stores null.
     */
    private int[] flyingVoxelIndices = new int[0];

    public int getLastKnownDestroyedCount() { return lastKnownDestroyedCount; }
    public void setLastKnownDestroyedCount(int count) { this.lastKnownDestroyedCount = count; }

    /** Indices des voxels en vol. */
    public int[] getFlyingVoxelIndices() { return flyingVoxelIndices; }
    /**
     * Keeps the array reference that is passed in.
     */
    public void setFlyingVoxelIndices(int[] indices) { this.flyingVoxelIndices = indices; }
}
