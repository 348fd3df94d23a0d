// Stand-in for the host's net.minecraft.world.entity.ai.goal.GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private record Slot(int priority, Goal goal) {}
    private final List<Slot> slots = new ArrayList<>();
    private final Set<Slot> running = new HashSet<>();
    private final Map<Goal.Flag, Slot> locked = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) { slots.add(new Slot(priority, goal)); }

    public void tick() {
        // Vanilla also stops goals that hold a disabled control flag; this stub has no disabled
        // flags.
        for (Slot s : slots) if (running.contains(s) && !s.goal.canContinueToUse()) stop(s);
        for (Slot s : slots) {
            if (running.contains(s) || !free(s) || !s.goal.canUse()) continue;
            for (Goal.Flag f : s.goal.getFlags()) { Slot old = locked.put(f, s); if (old != null && running.contains(old)) stop(old); }
            running.add(s);
            s.goal.start();
        }
        tickRunningGoals(true);
    }

    /** Between full ticks only the goals that ask for every tick are ticked. */
    public void tickRunningGoals(boolean all) {
        for (Slot s : slots) if (running.contains(s) && (all || s.goal.requiresUpdateEveryTick())) s.goal.tick();
    }

    private boolean free(Slot s) {
        for (Goal.Flag f : s.goal.getFlags()) { Slot o = locked.get(f); if (o != null && (!o.goal.isInterruptable() || o.priority <= s.priority)) return false; }
        return true;
    }

    private void stop(Slot s) { running.remove(s); locked.values().removeIf(o -> o == s); s.goal.stop(); }
}
