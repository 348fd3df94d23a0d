// Stand-in host: a MultiBufferSource that records every face drawn (4 vertices) with its colour, light and facing.
package host;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.Direction;

public final class RecordingBuffer implements MultiBufferSource {
    public record Face(Direction facing, int color, int light) {}

    public final List<Face> faces = new ArrayList<>();

    @Override
    public VertexConsumer getBuffer(RenderType type) {
        return new VertexConsumer() {
            // A face is kept from its first vertex's values once its 4th vertex starts.
            int count, color, light;
            float nx, ny, nz;

            public VertexConsumer addVertex(float x, float y, float z) {
                if (count++ % 4 == 3) faces.add(new Face(Direction.getNearest(nx, ny, nz), color, light));
                return this;
            }

            public VertexConsumer setColor(int argb) { if (count % 4 == 1) color = argb; return this; }

            public VertexConsumer setUv(float u, float v) { return this; }

            public VertexConsumer setOverlay(int overlay) { return this; }

            public VertexConsumer setLight(int l) { if (count % 4 == 1) light = l; return this; }

            public VertexConsumer setNormal(float x, float y, float z) { if (count % 4 == 1) { nx = x; ny = y; nz = z; } return this; }
        };
    }
}
