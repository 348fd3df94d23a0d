/*
 * Registers the /telvozo command with an undo branch and an import branch, both for players only.
 * Import finds the valid frame canvas the player is looking at and resolves the typed key to an
 * entry folder under the world directory. It then fills the canvas from a 3D model or from that
 * entry's picture.png, depending on the canvas mode. The resulting block changes go to
 * UndoHistory, which undo later reverts.
 */
package com.telvozo.command;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.telvozo.export.EffigyPaths;
import com.telvozo.export.ModelImporter;
import com.telvozo.export.TextureExporter;
import com.telvozo.frame.FrameDetector;
import com.telvozo.frame.UndoHistory;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;

/** {@code /telvozo undo} and {@code /telvozo import <player/name>} (into the canvas looked at). */
public final class TelvoZoCommand {
    /** How far along the view ray the frame is searched, in blocks. */
    private static final double LOOK_DISTANCE = 64.0;

    private TelvoZoCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The key is a greedy string, so it takes the rest of the line, slashes and spaces
        // included; for example, /telvozo import foo/bar gives the key foo/bar.
        dispatcher.register(Commands.literal("telvozo")
            .then(Commands.literal("undo").executes(ctx -> undo(ctx.getSource())))
            .then(Commands.literal("import").then(Commands.argument("key", StringArgumentType.greedyString())
                .executes(ctx -> importEffigy(ctx.getSource(), StringArgumentType.getString(ctx, "key"))))));
    }

    private static int undo(CommandSourceStack source) throws CommandSyntaxException {
        // A negative count means the history held nothing; zero or more is the number of blocks
        // put back.
        int restored = UndoHistory.undo(source.getPlayerOrException().serverLevel());
        if (restored < 0) {
            return fail(source, "rien à annuler.");
        }
        source.sendSuccess(() -> Component.literal("TelvoZo: " + restored + " bloc(s) restauré(s)."), false);
        return Command.SINGLE_SUCCESS;
    }

    private static int importEffigy(CommandSourceStack source, String key) throws CommandSyntaxException {
        // A source that is not a player, such as the server console, makes this throw, and the
        // command fails with the standard player-required error.
        ServerPlayer player = source.getPlayerOrException();
        ServerLevel level = player.serverLevel();
        Optional<FrameDetector.Canvas> canvas = FrameDetector.detectLookedAt(player, LOOK_DISTANCE);
        if (canvas.isEmpty()) {
            return fail(source, "aucun canevas valide en vue.");
        }
        try {
            // The key is typed by the player: one leading outside the 3D folder is refused.
            Optional<Path> entry = EffigyPaths.resolveSafe3dEntry(level.getServer().getWorldPath(LevelResource.ROOT), key);
            // An empty result means the key was refused, so nothing is read and the canvas is left
            // as it was.
            if (entry.isEmpty()) {
                return fail(source, "clé d'effigie invalide (" + key + ").");
            }
            // A 2D capture wrote its picture into the same entry folder.
            List<UndoHistory.Change> changes = canvas.get().mode() == FrameDetector.Mode.D3
                ? ModelImporter.importInto(level, canvas.get(), entry.get())
                : TextureExporter.importInto(level, canvas.get(), entry.get().resolve("picture.png"));
            // One batch, so a single undo reverts the whole import.
            UndoHistory.push(level, changes);
            source.sendSuccess(() -> Component.literal("TelvoZo: effigie « " + EffigyPaths.displayName(key)
                + " » importée (" + changes.size() + " bloc(s) modifié(s))."), false);
            return Command.SINGLE_SUCCESS;
        } catch (IOException e) {
            return fail(source, "échec de l'import (" + e.getMessage() + ")");
        }
    }

    /**
     * Returns 0, the result brigadier reports for a command that did nothing.
     */
    private static int fail(CommandSourceStack source, String message) {
        source.sendFailure(Component.literal("TelvoZo: " + message));
        return 0;
    }
}
