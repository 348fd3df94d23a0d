// Stand-in for the host's net.minecraft.advancements.CriterionTrigger.
package net.minecraft.advancements;

public interface CriterionTrigger<T> {
}
