package com.telvozo.export;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;

import org.jetbrains.annotations.Nullable;

/**
 * Reads the elements of a saved model.json. Element corners are stored in the
 * 0..16 voxel range and are scaled down by 1/16 here, so a full voxel spans 0..1.
 */
public final class SavedModelFile {
    /** One UV rectangle ({@code uv} field) of a face. */
    public record Face(Direction direction, float u1, float v1, float u2, float v2) {
    }

    /** Corners are in 1.0-block space; a full voxel is 0..1 thanks to the 1/16 scale. */
    public record Element(float[] from, float[] to, List<Face> faces) {
    }

    /** Which vertical halves of a unit voxel the model actually uses below/above y = 0.5. */
    public record Halves(boolean bottom, boolean top) {
    }

    private SavedModelFile() {
    }

    /**
     * The stream is closed once parsing ends, on failure too. Gson reports malformed JSON with
     * unchecked exceptions, not IOException.
     */
    public static List<Element> read(Path modelJson) throws IOException {
        try (InputStream in = Files.newInputStream(modelJson)) {
            return read(in);
        }
    }

    /**
     * Expects a top-level object whose "elements" array holds objects with "from", "to" and
     * "faces". Corners must have at least three numbers and each kept face a "uv" array of at
     * least four.
     */
    public static List<Element> read(InputStream in) throws IOException {
        JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
            .getAsJsonObject();

        List<Element> elements = new ArrayList<>();
        for (JsonElement rawElement : root.getAsJsonArray("elements")) {
            JsonObject element = rawElement.getAsJsonObject();
            float[] from = readVec3(element.getAsJsonArray("from"));
            float[] to = readVec3(element.getAsJsonArray("to"));
            // Scale the whole model down to the unit-block space.
            scaleDown(from);
            scaleDown(to);

            List<Face> faces = new ArrayList<>();
            JsonObject facesObj = element.getAsJsonObject("faces");
            // Keys other than the six direction names are skipped. UV values stay in file units
            // and are not scaled.
            for (String key : facesObj.keySet()) {
                Direction direction = directionByName(key);
                if (direction == null) {
                    continue;
                }
                JsonArray uv = facesObj.getAsJsonObject(key).getAsJsonArray("uv");
                faces.add(new Face(direction, uv.get(0).getAsFloat(), uv.get(1).getAsFloat(),
                    uv.get(2).getAsFloat(), uv.get(3).getAsFloat()));
            }
            elements.add(new Element(from, to, faces));
        }
        return elements;
    }

    /** Whether any part of the model occupies the lower or upper half of its footprint. */
    public static Halves occupiedHalves(List<Element> elements) {
        boolean bottom = false;
        boolean top = false;
        for (Element element : elements) {
            // from and to may come in either order on Y, so min and max are taken.
            float minY = Math.min(element.from()[1], element.to()[1]);
            float maxY = Math.max(element.from()[1], element.to()[1]);
            // The comparisons are strict. An element spanning 0..0.5 counts only as bottom, and
            // one spanning 0.5..1 only as top. A flat element lying at exactly 0.5 marks neither
            // half, and an empty list gives (false, false).
            if (minY < 0.5F) {
                bottom = true;
            }
            if (maxY > 0.5F) {
                top = true;
            }
        }
        return new Halves(bottom, top);
    }

    private static float[] readVec3(JsonArray array) {
        return new float[] {array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat()};
    }

    /**
     * Scales the array in place, so the caller's array itself holds the scaled values afterwards.
     */
    private static void scaleDown(float[] vec) {
        vec[0] /= 16.0F;
        vec[1] /= 16.0F;
        vec[2] /= 16.0F;
    }

    @Nullable
    private static Direction directionByName(String name) {
        return switch (name) {
            case "down" -> Direction.DOWN;
            case "up" -> Direction.UP;
            case "north" -> Direction.NORTH;
            case "south" -> Direction.SOUTH;
            case "west" -> Direction.WEST;
            case "east" -> Direction.EAST;
            default -> null;
        };
    }
}
