// Stand-in for the host's net.minecraft.sounds.SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    private SoundEvents() {}

    /**
     * Unregistered, unlike the host's.
     */
    public static final SoundEvent BELL_RESONATE = SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block.bell.resonate"));
}
