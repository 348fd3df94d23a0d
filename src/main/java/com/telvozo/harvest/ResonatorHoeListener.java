/*
 * Gives a tool with the Resonator enchantment a delayed canvas-clearing action on frame blocks. A
 * server-side right-click on a frame block that FrameDetector can resolve to a canvas is
 * cancelled, plays a bell sound, costs one durability and queues the canvas in PENDING. Each
 * server level's post-tick handler then counts its queued entries down and passes expired ones to
 * CanvasClearer. The static map is the only state the two handlers share, and it is held in memory
 * only.
 */
package com.telvozo.harvest;

import com.telvozo.frame.CanvasClearer;
import com.telvozo.frame.FrameDetector;
import com.telvozo.init.TelvoZoModEnchantments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/**
 * Resonator enchant on a hoe: right-clicking a frame block strikes a bell tone,
 * and after a 1-second delay the detected canvas is cleared. One durability
 * point is spent on the trigger.
 *
 * The vanilla interaction is cancelled and the clearing is queued as deferred
 * work processed on LevelTickEvent.
 */
public class ResonatorHoeListener {

    /**
     * Traced through onLevelTick, an entry queued with 20 becomes 19 on the first post-tick and 1
     * on the nineteenth, then is cleared on the twentieth, which is one second at 20 ticks per
     * second.
     */
    private static final int DELAY_TICKS = 20;

    /**
     * Immutable, so the countdown builds a new record each tick instead of mutating this one.
     */
    private record PendingResonance(FrameDetector.Canvas canvas, int ticksRemaining) {}

    /**
     * Keyed by level so each dimension's tick only advances and clears canvases detected in that
     * same level.
     */
    private static final Map<ServerLevel, List<PendingResonance>> PENDING = new HashMap<>();

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        // Client-side events stop here, which also makes the ServerLevel cast below valid.
        if (level.isClientSide()) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ItemStack tool = player.getItemInHand(event.getHand());
        if (tool.isEmpty()) return;

        ServerLevel serverLevel = (ServerLevel) level;
        BlockPos pos = event.getPos();
        if (!FrameDetector.isFrameBlock(serverLevel, pos)) return;

        var enchantmentRegistry = serverLevel.registryAccess()
            .registryOrThrow(Registries.ENCHANTMENT);
        Optional<Holder.Reference<Enchantment>> resonator =
            enchantmentRegistry.getHolder(TelvoZoModEnchantments.RESONATOR);
        // An empty holder, meaning the enchantment is absent from the level's registry, is treated
        // the same as the enchantment level being 0: the click keeps its vanilla behaviour.
        if (resonator.isEmpty() || EnchantmentHelper.getItemEnchantmentLevel(resonator.get(), tool) <= 0) {
            return;
        }

        Optional<FrameDetector.Canvas> detected = FrameDetector.detectFromFrameBlock(serverLevel, pos);
        // Without a detected canvas nothing is cancelled, no sound plays and no durability is
        // spent.
        if (detected.isEmpty()) return;

        event.setCanceled(true);
        player.swing(event.getHand(), true);
        serverLevel.playSound(null, pos, SoundEvents.BELL_RESONATE, SoundSource.BLOCKS, 1.0f, 1.0f);
        // The slot is derived from the hand used, so an off-hand tool is the one that gets
        // damaged.
        tool.hurtAndBreak(1, player, LivingEntity.getSlotForHand(event.getHand()));

        PENDING.computeIfAbsent(serverLevel, l -> new ArrayList<>())
            .add(new PendingResonance(detected.get(), DELAY_TICKS));
    }

    @SubscribeEvent
    public void onLevelTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;
        // The list is taken out of the map before iterating, so a level whose queue empties loses
        // its map entry.
        List<PendingResonance> queue = PENDING.remove(serverLevel);
        if (queue == null) return;

        List<PendingResonance> survivors = new ArrayList<>();
        for (PendingResonance pending : queue) {
            // An entry at 1 or less is due on this tick, so its canvas is cleared with the flag
            // set to true and the entry is dropped.
            if (pending.ticksRemaining() <= 1) {
                CanvasClearer.clear(serverLevel, pending.canvas(), true);
            } else {
                survivors.add(new PendingResonance(pending.canvas(), pending.ticksRemaining() - 1));
            }
        }
        // Only non-empty lists are put back, so levels with no pending work do not keep entries in
        // the map.
        if (!survivors.isEmpty()) {
            PENDING.put(serverLevel, survivors);
        }
    }
}
