package com.telvozo.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Structure types of the mod. None are defined yet; the register is attached so that entries can
 * be added here later.
 */
public class TelvoZoModStructureTypes {
    public static final DeferredRegister<StructureType<?>> REGISTRY =
        DeferredRegister.create(Registries.STRUCTURE_TYPE, "telvozo");
}
