// Stand-in for the host's net.minecraft.client.renderer.entity.MobRenderer: poses the model and draws it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M model;

    public MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public M getModel() { return model; }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.pushPose();
        // Model space has Y down: turn it upright, facing the body's yaw.
        poseStack.rotateZYX(0, (float) Math.toRadians(180 - entity.yBodyRot), 0);
        poseStack.scale(-1, -1, 1);
        poseStack.translate(0, -1.501F, 0);
        model.young = entity.isBaby();
        // No walking animation in the stand-in: the limbs get no swing.
        model.setupAnim(entity, 0, 0, entity.tickCount + partialTick, entity.yHeadRot - entity.yBodyRot, entity.getXRot());
        model.renderToBuffer(poseStack, bufferSource.getBuffer(model.renderType(getTextureLocation(entity))), packedLight, OverlayTexture.NO_OVERLAY, -1);
        poseStack.popPose();
    }
}
