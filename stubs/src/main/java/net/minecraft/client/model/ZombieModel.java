// Stand-in for the host's net.minecraft.client.model.ZombieModel: a humanoid holding both arms out in front.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.monster.Zombie;

public class ZombieModel<T extends Zombie> extends HumanoidModel<T> {
    public ZombieModel(ModelPart root) { super(root); }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        rightArm.xRot = leftArm.xRot = -1.2F;
    }
}
