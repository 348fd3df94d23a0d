package com.telvozo.effigy;

import com.telvozo.export.EffigyPaths;
import com.telvozo.export.ExportValidation;
import com.telvozo.export.ModelExporter;
import com.telvozo.export.TextureExporter;
import com.telvozo.frame.FrameDetector;
import com.telvozo.init.TelvoZoModDataComponents;
import com.telvozo.init.TelvoZoModItems;
import com.telvozo.init.TelvoZoModTriggers;
import com.telvozo.util.PlayerFeedback;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Captures a framed canvas when a named, not-yet-captured effigy is used on a frame block, then
 * stamps the export key on the item.
 */
public class EffigyCaptureListener {

    private static final int MAX_NAME_LENGTH = 32;

    // Letters (any script), digits, space, underscore, and hyphen only, so an anvil name containing
    // `..`/`/`/a drive letter/control characters can never influence the export-folder path.
    // Also rejects newlines.
    private static final Pattern SAFE_NAME = Pattern.compile("[\\p{L}\\p{N} _-]{1," + MAX_NAME_LENGTH + "}");

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        // Runs only on the server, for server players.
        if (level.isClientSide() || !(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ItemStack stack = player.getItemInHand(event.getHand());
        boolean is3D = stack.is(TelvoZoModItems.EFFIGY.get());
        // Checked only when the item is not the 3D effigy, so at most one of the two flags is
        // true.
        boolean is2D = !is3D && stack.is(TelvoZoModItems.EFFIGY_2D.get());
        if (!is3D && !is2D) {
            return;
        }

        // An effigy that already carries a model key is never captured again.
        String existingModel = stack.getOrDefault(TelvoZoModDataComponents.EFFIGY_NAME.get(), "");
        if (!existingModel.isEmpty()) {
            return;
        }

        // Capture needs an anvil Custom Name to key the export.
        if (!stack.has(DataComponents.CUSTOM_NAME)) {
            return;
        }

        ServerLevel serverLevel = (ServerLevel) level;
        BlockPos pos = event.getPos();
        if (!FrameDetector.isFrameBlock(serverLevel, pos)) {
            return;
        }

        // From here on the click is consumed even if capture then fails, so the frame block's own
        // interaction never runs.
        event.setCanceled(true);

        FrameDetector.Mode requiredMode = is3D ? FrameDetector.Mode.D3 : FrameDetector.Mode.D2;
        Optional<FrameDetector.Canvas> target = FrameDetector.detectFromFrameBlock(serverLevel, pos);
        // The item decides the mode: a 3D effigy needs a 3D canvas and a 2D effigy needs a 2D one.
        if (target.isEmpty() || target.get().mode() != requiredMode) {
            PlayerFeedback.tell(player, Component.literal("TelvoZo: ce cadre n'est pas un canevas " + (is3D ? "3D" : "2D") + " valide."));
            return;
        }

        FrameDetector.Canvas canvas = target.get();

        // Every block inside the canvas must be exportable.
        if (ExportValidation.findNonExportableBlock(serverLevel, canvas).isPresent()) {
            PlayerFeedback.tell(player, Component.literal("TelvoZo: canevas invalide (bloc hors Étoffe Fongique)."));
            return;
        }

        // Custom Name is known to be present from the earlier check. Trimming comes before the
        // match, so edge spaces don't count toward the 32-character limit, and an all-space name
        // fails.
        String rawName = stack.get(DataComponents.CUSTOM_NAME).getString().trim();
        if (!SAFE_NAME.matcher(rawName).matches()) {
            PlayerFeedback.tell(player, Component.literal("TelvoZo: nom d'enclume invalide (lettres/chiffres/espace/_/- uniquement, 1 à " + MAX_NAME_LENGTH + " caractères)."));
            return;
        }

        String key = EffigyPaths.key(player.getGameProfile().getName(), rawName);

        try {
            Path dir3d = EffigyPaths.resolve3dDir(serverLevel.getServer().getWorldPath(LevelResource.ROOT));
            Path dir = dir3d.resolve(key);
            // Existing files are never overwritten: if the folder for this key already holds a
            // finished export (its last file, front.txt or picture.png, written), nothing is
            // exported, but the key is still stamped below. A half-written folder is written again.
            if (!Files.exists(dir.resolve("front.txt")) && !Files.exists(dir.resolve("picture.png"))) {
                // front.txt and orientation.txt are written into dir after this call, so they need
                // that directory to exist by then.
                ModelExporter.export(serverLevel, canvas, dir3d, key);
                // 3D: the effigy's front faces the player. 2D: the canvas's front and top are written
                // to orientation.txt, one per line.
                if (is3D) {
                    Direction front = player.getDirection().getOpposite();
                    Files.writeString(dir.resolve("front.txt"), front.getSerializedName());
                } else {
                    Direction front;
                    Direction top;
                    // A canvas one block tall is treated as flat on the floor or ceiling.
                    if (canvas.sizeY() > 1) {
                        // Upright frame: faces the player, top is up.
                        front = player.getDirection().getOpposite();
                        top = Direction.UP;
                    } else {
                        // Flat frame: faces up, top is away from the clicked border side.
                        front = Direction.UP;
                        // The border side nearest the clicked block is the bottom, so the top
                        // points the opposite way.
                        top = flatCanvasBottom(canvas, pos).getOpposite();
                    }
                    Files.writeString(dir.resolve("orientation.txt"),
                            front.getSerializedName() + "\n" + top.getSerializedName());
                    TextureExporter.export(serverLevel, canvas, dir, "picture");
                }
            }
        } catch (IOException e) {
            PlayerFeedback.tell(player, Component.literal("TelvoZo: échec de la sauvegarde (" + e.getMessage() + ")"));
            // The key is left unset, so the item stays uncaptured and the click can be repeated.
            return;
        }
        // Setting the key marks the item as captured, which the early return on an existing model
        // key relies on.
        stack.set(TelvoZoModDataComponents.EFFIGY_NAME.get(), key);
        TelvoZoModTriggers.EFFIGY_CAPTURE.get().trigger(player);
    }

    /**
     * Direction a flat (floor/ceiling) canvas's bottom points toward: the horizontal direction
     * nearest the clicked frame block, as seen from the canvas centre.
     */
    private static Direction flatCanvasBottom(FrameDetector.Canvas canvas, BlockPos clickedFrameBlock) {
        BlockPos origin = canvas.interiorOrigin();
        // Worked example: origin x 10 and sizeX 4 give centreX 12.0. A clicked frame block at x 9
        // gives dx -2.5. With dz -0.5, the nearest direction is WEST, so the top is EAST.
        double centerX = origin.getX() + canvas.sizeX() / 2.0;
        double centerZ = origin.getZ() + canvas.sizeZ() / 2.0;
        double dx = clickedFrameBlock.getX() + 0.5 - centerX;
        double dz = clickedFrameBlock.getZ() + 0.5 - centerZ;
        return Direction.getNearest(dx, 0, dz);
    }
}
