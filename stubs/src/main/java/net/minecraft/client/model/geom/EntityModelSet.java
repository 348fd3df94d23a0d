// Stand-in for the host's net.minecraft.client.model.geom.EntityModelSet: the registered layer definitions, baked on demand.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    public final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    public ModelPart bakeLayer(ModelLayerLocation location) {
        LayerDefinition layer = roots.get(location);
        if (layer == null) throw new IllegalArgumentException("No model for layer " + location);
        return layer.bakeRoot();
    }
}
