// Stand-in host: the console, one action a line (see DESIGN.md, "Console lines").
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.StreamSupport;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.BlockSnapshot;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public final class Console {
    private final ServerLevel level;
    private final ServerPlayer player;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Console(Path worldDir) {
        level = new ServerLevel(new MinecraftServer(worldDir));
        player = new ServerPlayer(level, new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes()), "Dev"));
        level.addFreshEntity(player);
        Host.level = level;
        Host.player = player;
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public void run(BufferedReader in) throws IOException {
        for (String line = in.readLine(); line != null; line = in.readLine()) execute(line);
    }

    public void execute(String line) {
        line = line.strip();
        if (line.isEmpty() || line.startsWith("#")) return;
        Out.println("> " + line);
        try {
            if (line.startsWith("/")) {
                dispatcher.execute(line.substring(1), new CommandSourceStack(player));
            } else {
                String[] a = line.split("\\s+");
                action(a[0], Arrays.copyOfRange(a, 1, a.length), line);
            }
        } catch (CommandSyntaxException e) {
            Out.println("[failure] " + e.getMessage());
        } catch (RuntimeException e) {
            Out.println("[error] " + e);
        }
    }

    private void action(String verb, String[] a, String line) {
        ItemStack hand = player.getMainHandItem();
        switch (verb) {
            case "give" -> {
                Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(a[0]));
                if (item == null || item == Items.AIR) { Out.println("[refused] unknown item " + a[0]); return; }
                ItemStack stack = new ItemStack(item);
                if (a.length > 1) stack.set(DataComponents.CUSTOM_NAME, Component.literal(line.split("\\s+", 3)[2]));
                player.setItemInHand(InteractionHand.MAIN_HAND, stack);
                Out.println("[give] " + stack);
            }
            case "enchant" -> {
                Optional<Holder.Reference<Enchantment>> enchantment = level.registryAccess()
                    .<Enchantment>registryOrThrow(Registries.ENCHANTMENT).getHolder(ResourceLocation.parse(a[0]));
                if (enchantment.isEmpty() || hand.isEmpty()) { Out.println("[refused] cannot enchant with " + a[0]); return; }
                // No check of maximum level or supported items, unlike the game's enchant command,
                // so any level is applied.
                hand.enchant(enchantment.get(), a.length > 1 ? Integer.parseInt(a[1]) : 1);
                Out.println("[enchant] " + hand);
            }
            case "gamemode" -> {
                // Any word but creative gives survival; adventure and spectator modes have no
                // counterpart here.
                player.setCreative(a[0].equals("creative"));
                Out.println("[gamemode] " + (player.isCreative() ? "creative" : "survival"));
            }
            case "move" -> {
                player.moveTo(d(a[0]), d(a[1]), d(a[2]), a.length > 3 ? (float) d(a[3]) : player.getYRot(),
                    a.length > 4 ? (float) d(a[4]) : player.getXRot());
                Out.println("[move] " + player.position() + " yaw " + player.getYRot() + " pitch " + player.getXRot());
            }
            case "place" -> place(pos(a), hand);
            case "use" -> {
                // Only the event is posted; the block's own use handling, which the game runs when
                // the event is not cancelled, never runs.
                PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(
                    new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos(a)));
                Out.println("[use] " + (event.isCanceled() ? "cancelled" : "not cancelled"));
            }
            case "break" -> breakBlock(pos(a), hand);
            case "tick" -> {
                int n = a.length > 0 ? Integer.parseInt(a[0]) : 1;
                for (int i = 0; i < n; i++) {
                    // Only entities tick and only the Post tick event is posted; the game also
                    // ticks block entities and posts LevelTickEvent.Pre.
                    for (Entity entity : level.getAllEntities()) if (entity.isAlive()) entity.tick();
                    NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(level));
                }
                Out.println("[tick] " + n);
            }
            case "craft" -> {
                List<ItemStack> cells = new ArrayList<>();
                for (String cell : a) {
                    cells.add(cell.equals("-") ? ItemStack.EMPTY : cell.equals("hand") ? one(hand)
                        : new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(cell))));
                }
                ItemStack result = DataPacks.craft(level, CraftingInput.of(3, 3, cells));
                if (result.isEmpty()) { Out.println("[craft] no result"); return; }
                player.setItemInHand(InteractionHand.MAIN_HAND, result);
                Out.println("[craft] " + result);
            }
            case "summon" -> {
                EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(a[0]));
                if (type == null) { Out.println("[refused] unknown entity " + a[0]); return; }
                Entity entity = type.create(level);
                entity.moveTo(d(a[1]), d(a[2]), d(a[3]), 0f, 0f);
                // A fresh DifficultyInstance is passed, where the game uses the local difficulty
                // at the spawn position.
                if (entity instanceof Mob mob) mob.finalizeSpawn(level, new DifficultyInstance(), MobSpawnType.COMMAND, null);
                level.addFreshEntity(entity);
                Out.println("[summon] " + describe(entity));
            }
            case "hit" -> nearest().ifPresentOrElse(
                e -> e.hurt(player.damageSources().playerAttack(player), Float.parseFloat(a[0])),
                () -> Out.println("[hit] nothing to hit"));
            case "show" -> {
                BlockPos pos = pos(a);
                BlockState state = level.getBlockState(pos);
                Out.println("[show] " + state + " shape " + state.getShape(level, pos));
                BlockEntity blockEntity = level.getBlockEntity(pos);
                if (blockEntity != null) Out.println("[show] data " + blockEntity.saveWithFullMetadata(level.registryAccess()));
            }
            case "hand" -> Out.println("[hand] " + hand);
            case "reload" -> {
                int count = 0;
                for (Map.Entry<BlockPos, BlockEntity> e : List.copyOf(level.blockEntities().entrySet())) {
                    BlockEntity fresh = BlockEntity.loadStatic(e.getKey(), level.getBlockState(e.getKey()),
                        e.getValue().saveWithFullMetadata(level.registryAccess()), level.registryAccess());
                    if (fresh == null) continue;
                    level.setBlockEntity(fresh);
                    fresh.onLoad();
                    count++;
                }
                Out.println("[reload] " + count + " block entities");
            }
            case "render" -> {
                if (a[0].equals("hand")) ClientHost.renderHand(hand);
                else if (a[0].equals("entity")) nearest().ifPresent(ClientHost::renderEntity);
                else ClientHost.renderBlock(level, pos(a));
            }
            default -> Out.println("[error] unknown action " + verb);
        }
    }

    /** As the game places a held block item: state set, item components to the block entity, setPlacedBy, then the event. */
    private void place(BlockPos pos, ItemStack hand) {
        if (!(hand.getItem() instanceof BlockItem blockItem) || blockItem.getBlock() == Blocks.AIR) {
            Out.println("[refused] not a block item: " + hand);
            return;
        }
        BlockSnapshot snapshot = BlockSnapshot.create(level, pos);
        // Always the default state, not the state the block would choose for the placement context
        // in the game, and there is no check that the spot is free or can hold the block.
        BlockState state = blockItem.getBlock().defaultBlockState();
        level.setBlock(pos, state, Block.UPDATE_ALL);
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (blockEntity != null) blockEntity.applyComponentsFromItemStack(hand);
        state.getBlock().setPlacedBy(level, pos, state, player, hand);
        BlockEvent.EntityPlaceEvent event = NeoForge.EVENT_BUS.post(
            new BlockEvent.EntityPlaceEvent(snapshot, level.getBlockState(pos.below()), player));
        if (event.isCanceled()) {
            level.setBlock(pos, snapshot.getState(), Block.UPDATE_ALL);
            Out.println("[place] cancelled");
            return;
        }
        Out.println("[place] " + level.getBlockState(pos) + " at " + pos.toShortString());
        if (!player.isCreative()) hand.shrink(1);
    }

    private void breakBlock(BlockPos pos, ItemStack tool) {
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) { Out.println("[break] nothing at " + pos.toShortString()); return; }
        if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player)).isCanceled()) {
            Out.println("[break] cancelled");
            return;
        }
        BlockEntity blockEntity = level.getBlockEntity(pos);
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        Out.println("[break] " + state + " at " + pos.toShortString());
        // Drops whenever the player is not in creative, without the game's check that the tool is
        // right for drops; the tool takes no damage.
        if (!player.isCreative()) Block.dropResources(state, level, pos, blockEntity, player, tool);
    }

    private Optional<LivingEntity> nearest() {
        return StreamSupport.stream(level.getAllEntities().spliterator(), false)
            .filter(e -> e != player && e.isAlive() && e instanceof LivingEntity).map(e -> (LivingEntity) e)
            .min(Comparator.comparingDouble(e -> e.distanceToSqr(player)));
    }

    private static String describe(Entity entity) {
        String text = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()) + " at " + entity.position();
        if (entity instanceof LivingEntity living)
            text += " baby=" + living.isBaby() + " health=" + living.getHealth() + "/" + living.getMaxHealth();
        return text;
    }

    private static ItemStack one(ItemStack stack) {
        ItemStack copy = stack.copy();
        copy.setCount(1);
        return copy;
    }

    private static double d(String s) { return Double.parseDouble(s); }
    private static BlockPos pos(String[] a) { return new BlockPos(Integer.parseInt(a[0]), Integer.parseInt(a[1]), Integer.parseInt(a[2])); }
}
