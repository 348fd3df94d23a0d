// Stand-in for the host's net.minecraft.client.model.geom.builders.PartDefinition.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final CubeListBuilder cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(CubeListBuilder cubes, PartPose pose) { this.cubes = cubes; this.pose = pose; }

    public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(cubes, pose);
        children.put(name, child);
        return child;
    }

    ModelPart bake() {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        children.forEach((name, child) -> baked.put(name, child.bake()));
        ModelPart part = new ModelPart(List.copyOf(cubes.cubes), baked);
        // Only offsets are set; the game's PartPose also carries rotations, which bake applies to
        // the part.
        part.x = pose.x; part.y = pose.y; part.z = pose.z;
        return part;
    }
}
