/*
 * Turns the canvas interior into a block model. First it reads the color of each fungal-cloth
 * block into a voxel grid. It then gives each distinct color an atlas slot in the order colors are
 * first met. Two PNG atlases are written from those slots, one for color and one for glow as gray,
 * each with one 16x16 flat swatch per slot. Last come a model JSON and a size.txt. The JSON holds
 * one cuboid per run of equal voxels along X and drops hidden faces. The slot map, cols and rows
 * are passed unchanged to the atlas writer and to buildFace, so the UVs point at the right swatch.
 */
package com.telvozo.export;

import com.telvozo.block.entity.FungalClothBlockEntity;
import com.telvozo.color.FungalColor;
import com.telvozo.frame.FrameDetector;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Exporte le canevas en (palette.png, glow.png, model.json, size.txt). Les
 * textures atlas contiennent un aplat par couleur distincte.
 */
public final class ModelExporter {
    /**
     * ModelImporter samples the center of each swatch, so a flat swatch of any size still reads
     * back.
     */
    private static final int SWATCH_PX = 16;
    private static final int MAX_ATLAS_COLUMNS = 16;

    private ModelExporter() {}

    public static Path export(ServerLevel level, FrameDetector.Canvas structure, Path exportDir, String filename) throws IOException {
        int sizeX = structure.sizeX();
        int sizeY = structure.sizeY();
        int sizeZ = structure.sizeZ();
        // A null entry marks an empty voxel: air, or any block whose entity is not fungal cloth,
        // so those are left out of the export.
        FungalColor[][][] voxels = new FungalColor[sizeX][sizeY][sizeZ];
        BlockPos origin = structure.interiorOrigin();

        boolean anyTranslucent = false;
        for (int x = 0; x < sizeX; x++)
            for (int y = 0; y < sizeY; y++)
                for (int z = 0; z < sizeZ; z++) {
                    BlockPos pos = origin.offset(x, y, z);
                    BlockState state = level.getBlockState(pos);
                    if (state.isAir()) continue;
                    if (!(level.getBlockEntity(pos) instanceof FungalClothBlockEntity be)) continue;
                    FungalColor color = be.color();
                    voxels[x][y][z] = color;
                    // One translucent voxel is enough to switch the whole model to the translucent
                    // render type.
                    if (color.a() < 255) anyTranslucent = true;
                }

        // Swatches uniques, index stable par ordre de premiere rencontre.
        Map<FungalColor, Integer> swatchIndex = new LinkedHashMap<>();
        // Scans in x, y, z order; putIfAbsent with size() hands out 0, 1, 2… and leaves an
        // existing color's slot unchanged.
        for (FungalColor[][] plane : voxels)
            for (FungalColor[] row : plane)
                for (FungalColor color : row)
                    if (color != null) swatchIndex.putIfAbsent(color, swatchIndex.size());

        // Worked example: 0 colors gives 1x1, 5 gives 5x1, and 17 gives 16 columns by ceil(17/16)
        // = 2 rows.
        int cols = Math.max(1, Math.min(swatchIndex.size(), MAX_ATLAS_COLUMNS));
        int rows = Math.max(1, (int) Math.ceil(swatchIndex.size() / (double) cols));

        // Each export gets its own subdirectory, and files already there are overwritten.
        Path dir = exportDir.resolve(filename);
        Files.createDirectories(dir);

        writeAtlas(swatchIndex, cols, rows, dir.resolve("palette.png"), fc -> fc.toRgba().argb());
        writeAtlas(swatchIndex, cols, rows, dir.resolve("glow.png"), fc -> grayFromGlow(fc.glow()));
        writeModel(voxels, sizeX, sizeY, sizeZ, swatchIndex, cols, rows, anyTranslucent, dir.resolve("model.json"));

        Files.writeString(dir.resolve("size.txt"), sizeX + " " + sizeY + " " + sizeZ, StandardCharsets.UTF_8);
        return dir;
    }

    /**
     * Encode un niveau de glow (0-15, 15 = le plus lumineux) en gris ARGB
     * opaque : 0 donne noir, 15 donne blanc.
     */
    private static int grayFromGlow(int glow) {
        // Glow 7 gives round(7/15 × 255) = 119, which is opaque gray 0xFF777777.
        int v = (int) Math.round((glow / 15.0) * 255);
        return 0xFF000000 | (v << 16) | (v << 8) | v;
    }

    // ==================== Textures ====================

    private interface SwatchColor {
        int argb(FungalColor color);
    }

    private static void writeAtlas(Map<FungalColor, Integer> swatchIndex, int cols, int rows, Path output, SwatchColor colorFn) throws IOException {
        // Unused slots keep the image's initial zero pixels and stay fully transparent; with 17
        // colors, 15 of the 32 slots are empty.
        BufferedImage atlas = new BufferedImage(cols * SWATCH_PX, rows * SWATCH_PX, BufferedImage.TYPE_INT_ARGB);
        for (var entry : swatchIndex.entrySet()) {
            // Slot 17 with 16 columns lands at column 1, row 1.
            int col = entry.getValue() % cols;
            int row = entry.getValue() / cols;
            int argb = colorFn.argb(entry.getKey());
            for (int px = 0; px < SWATCH_PX; px++)
                for (int py = 0; py < SWATCH_PX; py++)
                    atlas.setRGB(col * SWATCH_PX + px, row * SWATCH_PX + py, argb);
        }
        ImageIO.write(atlas, "png", output.toFile());
    }

    // ==================== model.json ====================

    private static void writeModel(FungalColor[][][] voxels, int sizeX, int sizeY, int sizeZ, Map<FungalColor, Integer> swatchIndex, int cols, int rows, boolean anyTranslucent, Path output) throws IOException {
        JsonObject root = new JsonObject();

        if (anyTranslucent) {
            root.addProperty("render_type", "minecraft:translucent");
        }

        JsonObject textures = new JsonObject();
        textures.addProperty("particle", "#0");
        textures.addProperty("0", "palette");
        root.add("textures", textures);

        JsonArray elements = new JsonArray();
        // Y and Z are the outer loops and X the inner one, so runs are merged greedily along X
        // only.
        for (int y = 0; y < sizeY; y++)
            for (int z = 0; z < sizeZ; z++) {
                int x = 0;
                while (x < sizeX) {
                    FungalColor color = voxels[x][y][z];
                    if (color == null) {
                        x++;
                        continue;
                    }
                    // The flags are down, up, north, south. A run only grows while the next voxel
                    // has the same color and identical flags, so one element's side faces stay
                    // correct for every voxel it covers.
                    boolean[] faces = faceFlags(voxels, sizeX, sizeY, sizeZ, x, y, z, color);
                    int spanEnd = x;
                    while (spanEnd + 1 < sizeX) {
                        FungalColor next = voxels[spanEnd + 1][y][z];
                        if (next == null || !next.equals(color)) break;
                        if (!Arrays.equals(faces, faceFlags(voxels, sizeX, sizeY, sizeZ, spanEnd + 1, y, z, color)))
                            break;
                        spanEnd++;
                    }

                    JsonObject facesJson = new JsonObject();
                    // West is tested on the first voxel and east on the last; the faces between
                    // merged voxels touch the same color and are hidden anyway.
                    if (!isOccluded(voxels, sizeX, sizeY, sizeZ, x, y, z, Direction.WEST, color))
                        facesJson.add("west", buildFace(color, swatchIndex, cols, rows));
                    if (!isOccluded(voxels, sizeX, sizeY, sizeZ, spanEnd, y, z, Direction.EAST, color))
                        facesJson.add("east", buildFace(color, swatchIndex, cols, rows));
                    if (faces[0]) facesJson.add("down", buildFace(color, swatchIndex, cols, rows));
                    if (faces[1]) facesJson.add("up", buildFace(color, swatchIndex, cols, rows));
                    if (faces[2]) facesJson.add("north", buildFace(color, swatchIndex, cols, rows));
                    if (faces[3]) facesJson.add("south", buildFace(color, swatchIndex, cols, rows));

                    // A run hidden on all six sides emits no element at all.
                    if (facesJson.size() != 0) {
                        // The canvas is stretched over 16 model units: with sizeX 8 each voxel is
                        // 2 units wide, so a run over x=2..4 spans from 4 to 10.
                        double scaleX = 16.0 / sizeX;
                        double scaleY = 16.0 / sizeY;
                        double scaleZ = 16.0 / sizeZ;
                        JsonObject element = new JsonObject();
                        element.add("from", vec(x * scaleX, y * scaleY, z * scaleZ));
                        element.add("to", vec((spanEnd + 1) * scaleX, (y + 1) * scaleY, (z + 1) * scaleZ));
                        element.add("faces", facesJson);
                        elements.add(element);
                    }
                    x = spanEnd + 1;
                }
            }
        root.add("elements", elements);

        String json = new GsonBuilder().setPrettyPrinting().create().toJson(root);
        Files.writeString(output, json, StandardCharsets.UTF_8);
    }

    /**
     * The order of the flags must match the faces[0..3] reads in writeModel.
     */
    private static boolean[] faceFlags(FungalColor[][][] voxels, int sizeX, int sizeY, int sizeZ, int x, int y, int z, FungalColor self) {
        return new boolean[]{
                !isOccluded(voxels, sizeX, sizeY, sizeZ, x, y, z, Direction.DOWN, self),
                !isOccluded(voxels, sizeX, sizeY, sizeZ, x, y, z, Direction.UP, self),
                !isOccluded(voxels, sizeX, sizeY, sizeZ, x, y, z, Direction.NORTH, self),
                !isOccluded(voxels, sizeX, sizeY, sizeZ, x, y, z, Direction.SOUTH, self)
        };
    }

    /**
     * Verifie si le voxel (x,y,z) est occulte dans la direction donnee.
     *
     * <p>Un voisin avec alpha &lt; 255 est CONSIDERE comme transparent : il ne
     * cache que les voxels de la meme couleur.</p>
     */
    private static boolean isOccluded(FungalColor[][][] voxels, int sizeX, int sizeY, int sizeZ, int x, int y, int z, Direction direction, FungalColor self) {
        // An empty or outside neighbor leaves the face visible. An opaque neighbor hides it
        // whatever this voxel's own alpha, and a translucent neighbor hides it only when the
        // colors are equal.
        FungalColor neighbor = neighborColor(voxels, sizeX, sizeY, sizeZ, x, y, z, direction);
        if (neighbor == null) return false;
        return neighbor.a() == 255 || neighbor.equals(self);
    }

    /**
     * Retourne la couleur du voisin dans la direction donnee, ou null si la
     * coordonnee voisine sort du volume / est vide.
     */
    @Nullable
    private static FungalColor neighborColor(FungalColor[][][] voxels, int sizeX, int sizeY, int sizeZ, int x, int y, int z, Direction direction) {
        int nx = x + direction.getStepX();
        int ny = y + direction.getStepY();
        int nz = z + direction.getStepZ();
        // The volume's edges count as empty, so outer faces are always emitted.
        if (nx < 0 || nx >= sizeX || ny < 0 || ny >= sizeY || nz < 0 || nz >= sizeZ) return null;
        return voxels[nx][ny][nz];
    }

    private static JsonObject buildFace(FungalColor color, Map<FungalColor, Integer> swatchIndex, int cols, int rows) {
        // Every non-null voxel color was added to the map in export, so this unboxing always finds
        // an entry.
        int idx = swatchIndex.get(color);
        int col = idx % cols;
        int row = idx / cols;
        JsonObject face = new JsonObject();
        JsonArray uv = new JsonArray();
        // UVs are in 0..16 atlas units. With 16 cols, 2 rows and slot 17, u runs 1..2 and v runs
        // 8..16.
        uv.add(round(16.0 * col / cols));
        uv.add(round(16.0 * row / rows));
        uv.add(round(16.0 * (col + 1) / cols));
        uv.add(round(16.0 * (row + 1) / rows));
        face.add("uv", uv);
        face.addProperty("texture", "#0");
        return face;
    }

    private static JsonArray vec(double x, double y, double z) {
        JsonArray a = new JsonArray();
        a.add(round(x));
        a.add(round(y));
        a.add(round(z));
        return a;
    }

    private static double round(double v) {
        // Rounds to three decimals, so 16/3 is written as 5.333.
        return Math.round(v * 1000) / 1000.0;
    }
}
