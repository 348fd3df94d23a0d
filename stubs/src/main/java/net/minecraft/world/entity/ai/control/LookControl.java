// Stand-in for the host's net.minecraft.world.entity.ai.control.LookControl (head, yaw and body turn together).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;

public class LookControl {
    protected final Mob mob;
    private double wx, wy, wz;
    private float yMax, xMax;
    private int cooldown;

    public LookControl(Mob mob) { this.mob = mob; }

    public void setLookAt(Entity e, float yMax, float xMax) {
        // Always aims at eye height, where vanilla aims at a non-living entity's box middle.
        wx = e.getX(); wy = e.getEyeY(); wz = e.getZ();
        this.yMax = yMax; this.xMax = xMax; cooldown = 2;
    }

    public void tick() {
        // When idle, the head stays put, where vanilla turns it back toward the body.
        if (cooldown <= 0) return;
        cooldown--;
        double dx = wx - mob.getX(), dy = wy - mob.getEyeY(), dz = wz - mob.getZ(), h = Math.sqrt(dx * dx + dz * dz);
        if (h < 1.0E-5) return;
        mob.yHeadRot = mob.yBodyRot = turn(mob.yHeadRot, (float) Math.toDegrees(Math.atan2(dz, dx)) - 90f, yMax);
        mob.setYRot(mob.yHeadRot);
        mob.setXRot(turn(mob.getXRot(), (float) -Math.toDegrees(Math.atan2(dy, h)), xMax));
    }

    private static float turn(float from, float to, float max) {
        float d = (to - from) % 360f;
        d = d >= 180f ? d - 360f : d < -180f ? d + 360f : d;
        return from + Math.max(-max, Math.min(max, d));
    }
}
