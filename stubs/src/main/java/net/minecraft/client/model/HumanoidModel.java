// Stand-in for the host's net.minecraft.client.model.HumanoidModel: head, hat, body and four limbs.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart head, hat, body, rightArm, leftArm, rightLeg, leftLeg;

    public HumanoidModel(ModelPart root) {
        head = root.getChild("head");
        hat = root.getChild("hat");
        body = root.getChild("body");
        rightArm = root.getChild("right_arm");
        leftArm = root.getChild("left_arm");
        rightLeg = root.getChild("right_leg");
        leftLeg = root.getChild("left_leg");
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.yRot = hat.yRot = (float) Math.toRadians(netHeadYaw);
        head.xRot = hat.xRot = (float) Math.toRadians(headPitch);
        // Arms and legs swing opposite each other while walking.
        float swing = (float) Math.cos(limbSwing * 0.6F) * limbSwingAmount;
        // The game swings limbs with a 0.6662 frequency, scales the legs by 1.4, halves the arm
        // swing and adds crouching, riding and attack poses; this stub keeps one plain swing for
        // all four limbs.
        rightArm.xRot = leftLeg.xRot = swing;
        leftArm.xRot = rightLeg.xRot = -swing;
        rightArm.yRot = leftArm.yRot = 0;
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        for (ModelPart part : new ModelPart[] {head, hat, body, rightArm, leftArm, rightLeg, leftLeg})
            part.render(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
