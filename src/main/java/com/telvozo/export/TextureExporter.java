package com.telvozo.export;

import com.telvozo.block.entity.FungalClothBlockEntity;
import com.telvozo.color.FungalColor;
import com.telvozo.color.Rgba;
import com.telvozo.frame.FrameDetector;
import com.telvozo.frame.UndoHistory;
import com.telvozo.init.TelvoZoModBlocks;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Exchanges a flat canvas as a PNG sized exactly to the interior (one pixel
 * per canvas cell). Transparent = air, top row = top of the structure.
 */
public final class TextureExporter {
    /** Pixels more transparent than this are imported as air. */
    private static final int TRANSPARENT_IMPORT_THRESHOLD = 16;

    private TextureExporter() {
    }

    /** Dumps the filled cells of the canvas to a PNG under {@code exportDir}. */
    public static Path export(ServerLevel level, FrameDetector.Canvas structure, Path exportDir, String filename)
        throws IOException {
        // A canvas one cell thick on X is laid out along Z, one thick on Z along X. A flat canvas
        // (one cell thick on Y) is laid out along X, its rows following Z.
        boolean thinOnX = structure.sizeX() == 1;
        boolean flat = structure.sizeY() == 1;
        int width = thinOnX ? structure.sizeZ() : structure.sizeX();
        int height = flat ? structure.sizeZ() : structure.sizeY();

        // ARGB keeps the alpha channel, so air is written as a fully transparent pixel.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        BlockPos origin = structure.interiorOrigin();
        for (int i = 0; i < width; i++) {
            for (int y = 0; y < height; y++) {
                BlockPos pos = thinOnX
                    ? origin.offset(0, y, i)
                    : flat ? origin.offset(i, 0, y) : origin.offset(i, y, 0);
                // Row flip example: with height 5, canvas y = 0 lands on image row 4.
                Rgba color = colorAt(level, pos);
                // PNG row 0 = top; canvas y grows upwards (a flat canvas puts its highest z on row 0).
                image.setRGB(i, height - 1 - y, color.argb());
            }
        }

        // ".png" is always appended to filename. Missing parent directories are created first so
        // that ImageIO.write has a directory to write into.
        Path file = exportDir.resolve(filename + ".png");
        Files.createDirectories(file.getParent());
        ImageIO.write(image, "png", file.toFile());
        return file;
    }

    /**
     * Loads a PNG into the canvas. The image and the structure must share
     * dimensions — exactly what the matching {@link #export} produced.
     *
     * @return the applied changes, to feed {@link UndoHistory#push}.
     */
    public static List<UndoHistory.Change> importInto(
        ServerLevel level, FrameDetector.Canvas structure, Path file
    ) throws IOException {
        // ImageIO.read returns null when no installed reader recognises the file.
        BufferedImage image = ImageIO.read(file.toFile());
        if (image == null) {
            throw new IOException("fichier image illisible : " + file);
        }

        boolean thinOnX = structure.sizeX() == 1;
        boolean flat = structure.sizeY() == 1;
        int width = thinOnX ? structure.sizeZ() : structure.sizeX();
        int height = flat ? structure.sizeZ() : structure.sizeY();
        // Sizes must match exactly; the image is never scaled or cropped to fit.
        if (image.getWidth() != width || image.getHeight() != height) {
            throw new IOException(
                "dimensions " + image.getWidth() + "x" + image.getHeight()
                    + " ne correspondent pas à la structure (" + width + "x" + height + ")"
            );
        }

        List<UndoHistory.Change> batch = new ArrayList<>();
        BlockPos origin = structure.interiorOrigin();
        for (int i = 0; i < width; i++) {
            for (int y = 0; y < height; y++) {
                // This uses the same row flip as export, so an exported PNG re-imports onto the
                // same cells.
                Rgba pixel = Rgba.fromArgb(image.getRGB(i, height - 1 - y));
                BlockPos pos = thinOnX
                    ? origin.offset(0, y, i)
                    : flat ? origin.offset(i, 0, y) : origin.offset(i, y, 0);
                BlockState current = level.getBlockState(pos);

                // Alpha runs 0..255; anything below 16 becomes air. Cells that are already air are
                // neither touched nor recorded.
                if (pixel.a() < TRANSPARENT_IMPORT_THRESHOLD) {
                    if (!current.isAir()) {
                        batch.add(UndoHistory.Change.of(level, pos, current));
                        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                    }
                    continue;
                }

                FungalColor target = FungalColor.fromRgba(pixel, 0);
                // Cloth already of the target colour is skipped, so unchanged cells never enter
                // the undo batch.
                boolean alreadyThatColor = current.is(TelvoZoModBlocks.FUNGAL_CLOTH.get())
                    && level.getBlockEntity(pos) instanceof FungalClothBlockEntity existing
                    && existing.color().equals(target);
                if (alreadyThatColor) {
                    continue;
                }

                // The previous state is recorded before setBlock overwrites it, with block entity
                // data such as a replaced cloth's colour.
                batch.add(UndoHistory.Change.of(level, pos, current));
                level.setBlock(pos, TelvoZoModBlocks.FUNGAL_CLOTH.get().defaultBlockState(), Block.UPDATE_ALL);
                // The colour can only be set once the block exists, because setBlock creates the
                // block entity. Without one, the cloth keeps its default colour.
                if (level.getBlockEntity(pos) instanceof FungalClothBlockEntity blockEntity) {
                    blockEntity.setColor(target);
                }
            }
        }
        // Returns an empty list when nothing changed; UndoHistory.push ignores an empty batch.
        return batch;
    }

    /**
     * Any non-air block that is not fungal cloth also exports as transparent, so a re-import turns
     * it into air.
     */
    private static Rgba colorAt(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) {
            return Rgba.TRANSPARENT;
        }
        if (level.getBlockEntity(pos) instanceof FungalClothBlockEntity blockEntity) {
            return blockEntity.color().toRgba();
        }
        return Rgba.TRANSPARENT;
    }
}
