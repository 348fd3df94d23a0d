// Stand-in for the host's net.minecraft.client.model.geom.builders.CubeListBuilder (texture offsets are not kept: no pixels are drawn).
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    final List<ModelPart.Cube> cubes = new ArrayList<>();

    public static CubeListBuilder create() { return new CubeListBuilder(); }

    public CubeListBuilder texOffs(int u, int v) { return this; }

    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d) {
        cubes.add(new ModelPart.Cube(new float[] {x, y, z}, new float[] {x + w, y + h, z + d}));
        return this;
    }
}
