// Stand-in for the host's net.minecraft.client.model.EntityModel.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
    public boolean young = true;

    /**
     * Fixed to entityCutoutNoCull; the game uses the function passed to the constructor.
     */
    public RenderType renderType(ResourceLocation texture) { return RenderType.entityCutoutNoCull(texture); }

    public abstract void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);

    public abstract void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color);
}
