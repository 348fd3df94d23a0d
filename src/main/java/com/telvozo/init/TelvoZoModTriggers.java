package com.telvozo.init;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Advancement triggers. EFFIGY_CAPTURE fires once an effigy capture has exported its canvas; the
 * advancement data/telvozo/advancement/effigy_capture.json listens for it.
 */
public class TelvoZoModTriggers {
    public static final DeferredRegister<CriterionTrigger<?>> REGISTRY =
        DeferredRegister.create(Registries.TRIGGER_TYPE, "telvozo");

    public static final DeferredHolder<CriterionTrigger<?>, PlayerTrigger> EFFIGY_CAPTURE = REGISTRY.register(
        "effigy_capture", PlayerTrigger::new);
}
