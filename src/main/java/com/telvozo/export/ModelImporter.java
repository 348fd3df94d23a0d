package com.telvozo.export;

import com.telvozo.block.entity.FungalClothBlockEntity;
import com.telvozo.color.FungalColor;
import com.telvozo.color.Rgba;
import com.telvozo.frame.FrameDetector;
import com.telvozo.frame.UndoHistory;
import com.telvozo.init.TelvoZoModBlocks;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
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

import org.jetbrains.annotations.Nullable;

/**
 * Rapplique un export (model.json, palette.png, glow.png, size.txt) dans le
 * canevas. Le resultat est une serie de {@link UndoHistory.Change} decrivant
 * les blocs remplaces.
 *
 * <p>Geometrie relue par {@link SavedModelFile}, couleur relue dans la
 * texture palette.</p>
 */
public final class ModelImporter {
    private ModelImporter() {}

    /**
     * Applique le modele exporte dans {@code dir} sur le canevas. Place les
     * voxels a l'etat EXACT de l'export : efface ce qui ne doit plus etre la,
     * pose les bonnes couleurs. Retourne les changements (pour l'historique).
     *
     * @throws IOException si les dimensions de l'export ne correspondent pas
     *                     au canevas courant, ou si le modele est illisible.
     */
    public static List<UndoHistory.Change> importInto(ServerLevel level, FrameDetector.Canvas structure, Path dir) throws IOException {
        int sx = structure.sizeX(), sy = structure.sizeY(), sz = structure.sizeZ();

        // Garde-fou : un export d'un autre gabarit ne se greffe pas ici.
        int[] exported = readSize(dir);
        // A missing or unreadable size.txt skips this check instead of failing.
        if (exported != null && (exported[0] != sx || exported[1] != sy || exported[2] != sz))
            throw new IOException("dimensions " + exported[0] + "x" + exported[1] + "x" + exported[2]
                    + " de l'export ne correspondent pas au canevas (" + sx + "x" + sy + "x" + sz + ")");

        List<SavedModelFile.Element> elements = SavedModelFile.read(dir.resolve("model.json"));
        BufferedImage palette = ImageIO.read(dir.resolve("palette.png").toFile());
        if (palette == null) throw new IOException("palette.png illisible");
        // Without a readable glow.png every voxel gets glow 0.
        BufferedImage glowAtlas = readGlowAtlas(dir);

        // Voxels attendus post-import (null = vide). Chaque cuboid ecrit sa
        // couleur sur sa rangee (x0..x1-1, y0, z0).
        FungalColor[][][] expected = new FungalColor[sx][sy][sz];
        for (SavedModelFile.Element element : elements) {
            if (element.faces().isEmpty()) continue; // element face-less : pas un voxel
            // One face is enough, since the exporter gives every face of an element the same
            // swatch UV.
            SavedModelFile.Face face = element.faces().get(0); // toutes les faces portent la meme couleur
            FungalColor color = FungalColor.fromRgba(
                    sample(palette, face),
                    glowAtlas != null ? sampleGlow(glowAtlas, face) : 0);

            // From and to are scaled by the canvas size, so they are read as fractions of it.
            // Math.round snaps to the nearest voxel boundary, e.g. 0.4 × 5 = 2.
            int x0 = Math.round(element.from()[0] * sx);
            int x1 = Math.round(element.to()[0] * sx);
            int y0 = Math.round(element.from()[1] * sy);
            int z0 = Math.round(element.from()[2] * sz);
            // Only the from y and z are used, matching elements one voxel thick in Y and Z.
            if (y0 < 0 || y0 >= sy || z0 < 0 || z0 >= sz) continue; // hors canevas : ignore
            // X is clamped to the canvas. Where elements overlap, the later one wins.
            for (int x = Math.max(0, x0); x < Math.min(sx, x1); x++) {
                expected[x][y0][z0] = color;
            }
        }

        // Applique l'etat attendu : efface l'extra, pose les couleurs.
        List<UndoHistory.Change> changes = new ArrayList<>();
        BlockPos origin = structure.interiorOrigin();
        for (int x = 0; x < sx; x++)
            for (int y = 0; y < sy; y++)
                for (int z = 0; z < sz; z++) {
                    BlockPos pos = origin.offset(x, y, z);
                    FungalColor target = expected[x][y][z];
                    BlockState current = level.getBlockState(pos);
                    if (target == null) {
                        // Any non-air block inside the canvas is removed, not only fungal cloth.
                        if (!current.isAir()) {
                            // The previous state is recorded before setBlock replaces it.
                            changes.add(UndoHistory.Change.of(level, pos, current));
                            level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                        }
                    } else {
                        boolean sameColor = current.is(TelvoZoModBlocks.FUNGAL_CLOTH.get())
                                && level.getBlockEntity(pos) instanceof FungalClothBlockEntity be
                                && be.color().equals(target);
                        // Unchanged voxels are skipped, so the history holds only real changes and
                        // no block update fires for them.
                        if (sameColor) continue;
                        changes.add(UndoHistory.Change.of(level, pos, current));
                        level.setBlock(pos, TelvoZoModBlocks.FUNGAL_CLOTH.get().defaultBlockState(), Block.UPDATE_ALL);
                        // The color is set after setBlock, since placing the block creates the
                        // block entity it goes on.
                        if (level.getBlockEntity(pos) instanceof FungalClothBlockEntity be) be.setColor(target);
                    }
                }
        return changes;
    }

    /** Dimensions exportees (x y z) depuis {@code size.txt}, ou null si absent/illisible. */
    @Nullable
    private static int[] readSize(Path dir) {
        try {
            String[] parts = Files.readString(dir.resolve("size.txt"), StandardCharsets.UTF_8).trim().split("\\s+");
            // Fewer than three numbers, or a non-number, throws a RuntimeException, which also
            // yields null.
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Atlas de glow, ou null si absent/illisible. */
    @Nullable
    private static BufferedImage readGlowAtlas(Path dir) {
        // ImageIO.read returns null for an unsupported format, and that null is returned as well.
        try { return ImageIO.read(dir.resolve("glow.png").toFile()); }
        catch (IOException e) { return null; }
    }

    /** Couleur au centre de la face {@code face} dans l'atlas (chaque swatch est un aplat 16x16). */
    private static Rgba sample(BufferedImage atlas, SavedModelFile.Face face) {
        // Sampling the UV center stays inside the cell. For u 1..2 on a 256-wide atlas, 1.5 / 16 ×
        // 256 gives pixel 24, within cell 16..31.
        int px = pixelCoord((face.u1() + face.u2()) / 2f, atlas.getWidth());
        int py = pixelCoord((face.v1() + face.v2()) / 2f, atlas.getHeight());
        return Rgba.fromArgb(atlas.getRGB(px, py));
    }

    /** Level de glow (0-15) depuis le gris du canal bleu de l'atlas (R=G=B). */
    private static int sampleGlow(BufferedImage glowAtlas, SavedModelFile.Face face) {
        int px = pixelCoord((face.u1() + face.u2()) / 2f, glowAtlas.getWidth());
        int py = pixelCoord((face.v1() + face.v2()) / 2f, glowAtlas.getHeight());
        // Only blue is read, since the exporter writes R = G = B.
        int gray = glowAtlas.getRGB(px, py) & 0xFF;
        // Gray 119 gives 7.
        return Math.round(gray / 255f * 15f);
    }

    private static int pixelCoord(float uvSum, int size) {
        int c = (int) (uvSum / 16f * size);
        // Clamped so a coordinate of exactly 16 lands on the last pixel, not past it.
        return Math.max(0, Math.min(size - 1, c));
    }
}
