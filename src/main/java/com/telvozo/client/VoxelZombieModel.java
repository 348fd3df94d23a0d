package com.telvozo.client;

import com.telvozo.entity.CustomZombie;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Zombie fait de petits cubes (voxels). Chaque voxel est une {@link ModelPart} dédiée, construite
 * sous la partie vanilla qui le porte (tête, corps, bras, jambes), de sorte qu'il suive la rotation
 * de <em>sa</em> partie aussi bien au repos que pendant les animations vanilla :
 * <ul>
 *   <li>Ruée : le bras droit suit l'orientation de la tête, levé à l'horizontale, et ses voxels
 *       s'écartent le long du bras ({@link #ARM_PER_STEP_GAP}) avec un léger étalement aléatoire
 *       ({@link #ARM_SPLAY}).</li>
 *   <li>Abîmé : à mesure que le zombie perd de la vie, jusqu'à {@link #MAX_DESTROYED_FRACTION} des
 *       voxels disparaissent selon un ordre fixe tiré de son UUID ({@link #shuffledOrder}).</li>
 *   <li>Éclatement : pendant l'animation de dégât, les voxels qui viennent de disparaître sont
 *       projetés puis retombent sous la gravité ({@link #applyFlight}).</li>
 * </ul>
 * <p>
 * Le chapeau vanilla est toujours caché. Un bébé zombie garde le rendu humanoïde vanilla.
 */
public class VoxelZombieModel extends ZombieModel<CustomZombie> {

    /** Emplacement du layer de ce modèle. */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("telvozo", "custom_zombie"), "main");

    /** Divisions voxel de la tête : 4 cubes par côté, soit 64 voxels. */
    private static final int[] HEAD_GRID = { 4, 4, 4 };

    /** Divisions voxel du corps. */
    private static final int[] BODY_GRID = { 4, 6, 2 };

    /** Divisions voxel de chaque bras et de chaque jambe. */
    private static final int[] LIMB_GRID = { 2, 6, 2 };

    /** Fraction maximale des voxels retirés, atteinte à vie nulle. */
    private static final float MAX_DESTROYED_FRACTION = 0.5f;

    private static final float ARM_LENGTH_PX = 12f;
    /** Écart vertical ajouté par rang de grille aux voxels du bras droit au pic de la ruée. */
    private static final float ARM_PER_STEP_GAP = 68.0f / (LIMB_GRID[1] - 1);

    /** Étalement latéral/frontal aléatoire des voxels du bras droit pendant la ruée. */
    private static final float ARM_SPLAY = 2.0f;

    /** Vitesse d'éjection et gravité des voxels projetés. */
    private static final float FLY_SPEED = 6.0f;
    private static final float GRAVITY = 20.0f;

    /**
     * Léger bruit de couleur multiplié sur chaque voxel (± 10 %).
     */
    private static final float VOXEL_COLOR_NOISE = 0.10f;

    /** Teintes de base du zombie (chemise, pantalon, neutre), appliquées comme masques
     * multiplicatifs ; le bruit de couleur passe par-dessus. */
    private static final int BODY_TINT = 0xFFDC965A;
    private static final int LEG_TINT = 0xFF6E96C8;
    private static final int NEUTRAL_TINT = 0xFFFFFFFF;

    /** Nombre de rangs du bas de chaque bras laissés en teinte neutre (les mains). */
    private static final int HAND_VOXEL_STEPS = 2;

    /**
     * These parallel lists are filled together by collectVoxels, so index i names the same voxel
     * in every list and in the arrays copied from them below.
     */
    private final List<ModelPart> voxels = new ArrayList<>();
    private final List<Integer> gridYList = new ArrayList<>();
    private final List<Boolean> rightArmList = new ArrayList<>();
    /** Partie vanilla sous laquelle chaque voxel est construit ; sa transformation est appliquée
     * pendant le rendu, chaque voxel restant dans le repère local de sa propre partie. */
    private final List<ModelPart> ownerList = new ArrayList<>();
    /** Données par voxel, capturées une seule fois à la construction : position de repos, rang
     * vertical dans la grille, appartenance au bras droit, partie porteuse et teinte de base. */
    private final float[] baseX;
    private final float[] baseY;
    private final float[] baseZ;
    private final int[] voxelGridY;
    private final boolean[] isRightArmVoxel;
    private final ModelPart[] ownerGroup;
    private final int[] baseTint;

    /** Graine constante par zombie (UUID), utilisée pour le bruit de couleur de chaque voxel. */
    private long currentSeed;

    /**
     * The collectVoxels call order fixes each voxel's index. Changing it changes the destruction
     * order, the splay and the colour noise, and it must keep each part's voxels consecutive for
     * renderToBuffer.
     */
    public VoxelZombieModel(ModelPart root) {
        super(root);
        // Chaque voxel est dessiné à part, donc le calque du chapeau reste invisible.
        hat.visible = false;

        collectVoxels(root, "head", HEAD_GRID, false);
        collectVoxels(root, "body", BODY_GRID, false);
        collectVoxels(root, "right_arm", LIMB_GRID, true);
        collectVoxels(root, "left_arm", LIMB_GRID, false);
        collectVoxels(root, "right_leg", LIMB_GRID, false);
        collectVoxels(root, "left_leg", LIMB_GRID, false);

        int count = voxels.size();
        baseX = new float[count];
        baseY = new float[count];
        baseZ = new float[count];
        voxelGridY = new int[count];
        isRightArmVoxel = new boolean[count];
        ownerGroup = new ModelPart[count];
        baseTint = new int[count];
        for (int i = 0; i < count; i++) {
            ModelPart v = voxels.get(i);
            baseX[i] = v.x;
            baseY[i] = v.y;
            baseZ[i] = v.z;
            voxelGridY[i] = gridYList.get(i);
            isRightArmVoxel[i] = rightArmList.get(i);
            ownerGroup[i] = ownerList.get(i);
            // computeBaseTint compares against the body, arm and leg fields, which are only set
            // once super(root) has run.
            baseTint[i] = computeBaseTint(ownerGroup[i], voxelGridY[i]);
        }
    }

    /**
     * Deux couleurs : chemise claire, pantalon sombre ; tête et mains neutres.
     */
    private int computeBaseTint(ModelPart owner, int gridY) {
        if (owner == body) {
            return BODY_TINT;
        }
        if (owner == rightArm || owner == leftArm) {
            // Model Y grows downward, so gridY 0 is the shoulder. With 6 rows and 2 hand rows,
            // rows 0–3 get the shirt tint and rows 4–5 stay neutral.
            return gridY < LIMB_GRID[1] - HAND_VOXEL_STEPS ? BODY_TINT : NEUTRAL_TINT;
        }
        if (owner == rightLeg || owner == leftLeg) {
            return LEG_TINT;
        }
        return NEUTRAL_TINT;
    }

    /** Enregistre les voxels de la partie {@code partName} dans l'ordre de construction, pour les
     * réassocier aux données par voxel par index. */
    private void collectVoxels(ModelPart root, String partName, int[] grid, boolean isRightArm) {
        ModelPart part = root.getChild(partName);
        int ny = grid[1];
        int nz = grid[2];
        int count = grid[0] * ny * nz;
        for (int idx = 0; idx < count; idx++) {
            voxels.add(part.getChild("v" + idx));
            // addVoxelGrid numbers idx = i·ny·nz + j·nz + k, so this recovers j. For a limb (ny 6,
            // nz 2), idx 13 gives (13/2)%6 = 0, meaning i = 1, j = 0, k = 1.
            gridYList.add((idx / nz) % ny);
            rightArmList.add(isRightArm);
            ownerList.add(part);
        }
    }

    @Override
    public void setupAnim(CustomZombie entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch) {
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // Graine constante par zombie, pour que son bruit de couleur reste stable d'une image à l'autre.
        currentSeed = entity.getUUID().getMostSignificantBits();

        // The lunge runs first because animateDamage needs its phase. It also overrides the
        // right-arm rotation that super.setupAnim just set.
        float lungePhase = animateLunge(entity);
        animateDamage(entity, lungePhase);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        // Un bébé zombie garde le rendu humanoïde vanilla (pas de modèle voxel bébé).
        if (young) {
            super.renderToBuffer(poseStack, buffer, packedLight, packedOverlay, color);
            return;
        }
        // Rend chaque voxel visible dans la transformation de sa partie vanilla ; les voxels d'une même
        // partie étant consécutifs, la pose n'est changée qu'au passage d'une partie à la suivante.
        ModelPart currentGroup = null;
        // The pushPose/popPose pairs stay balanced: each group change pops the previous pose and
        // the final pop closes the last one.
        for (int i = 0; i < voxels.size(); i++) {
            ModelPart group = ownerGroup[i];
            if (group != currentGroup) {
                if (currentGroup != null) {
                    poseStack.popPose();
                }
                poseStack.pushPose();
                group.translateAndRotate(poseStack);
                currentGroup = group;
            }
            ModelPart voxel = voxels.get(i);
            if (voxel.visible) {
                // Graine stable par voxel : la couleur ne scintille pas entre les images, mais diffère
                // d'un voxel à l'autre.
                long voxelSeed = currentSeed ^ (i * 2685821657736338717L);
                // D'abord la teinte de base, puis le bruit de couleur par-dessus.
                int tinted = ColorNoise.multiplyColor(color, baseTint[i]);
                int jittered = ColorNoise.jitterColor(tinted, voxelSeed, VOXEL_COLOR_NOISE);
                voxel.render(poseStack, buffer, packedLight, packedOverlay, jittered);
            }
        }
        if (currentGroup != null) {
            poseStack.popPose();
        }
    }

    // -----------------------------------------------------------------
    //  Animation - ruée du bras droit + éclatement des voxels
    // -----------------------------------------------------------------

    /** Lève le bras droit pendant la ruée et renvoie sa phase ({@code 0..1}, triangulaire), qui
     * anime l'écartement des voxels du bras ; {@code 0} hors ruée. */
    private float animateLunge(CustomZombie entity) {
        int progress = entity.getLungeProgress();
        // Outside a lunge, the arm keeps the pose super.setupAnim gave it.
        if (progress <= 0) {
            return 0f;
        }
        // Bras droit tendu à l'horizontale dans la direction du regard.
        rightArm.xRot = head.xRot - (float) (Math.PI / 2);
        rightArm.yRot = head.yRot;
        return lungePhase(progress);
    }

    /** Phase {@code 0..1} de la ruée : montée sur les 10 premiers pas, descente sur les
     * 10 suivants. */
    private static float lungePhase(int progress) {
        // Progress 5 gives 0.5, 10 gives 1, 15 gives 0.5 and 20 gives 0. Beyond 20 the value goes
        // negative and is clamped to 0.
        float phase = progress <= CustomZombie.LUNGE_WINDUP_TICKS
                ? progress / (float) CustomZombie.LUNGE_WINDUP_TICKS
                : 1f - (progress - CustomZombie.LUNGE_WINDUP_TICKS) / (float) CustomZombie.LUNGE_RECOVER_TICKS;
        return Mth.clamp(phase, 0f, 1f);
    }

    /** Cache les voxels détruits selon la vie perdue, dans un ordre fixe tiré de l'UUID. Les voxels
     * détruits depuis le dernier seuil connu sont enregistrés sur l'entité et projetés ensemble
     * pendant l'animation de dégât. */
    private void animateDamage(CustomZombie entity, float lungePhase) {
        // This holds the fraction of health lost: 0 at full health, 1 at zero. The clamp covers
        // health above max or below zero.
        float healthFraction = Mth.clamp(1.0f - entity.getHealth() / entity.getMaxHealth(), 0.0f, 1.0f);
        float destroyedFraction = healthFraction * MAX_DESTROYED_FRACTION;
        // The grids give 64 + 48 + 4·24 = 208 voxels. At half health, 0.5·0.5 = 0.25 gives 52
        // hidden; at zero health, 104.
        int destroyedCount = Mth.clamp(Math.round(voxels.size() * destroyedFraction), 0, voxels.size());

        long seed = entity.getUUID().getMostSignificantBits();
        // Rebuilt every frame. The same seed and voxel count always yield the same permutation.
        List<Integer> order = shuffledOrder(seed);

        // Rang de chaque voxel dans l'ordre tiré : un voxel est détruit si son rang est sous destroyedCount.
        int[] orderPosition = new int[voxels.size()];
        for (int pos = 0; pos < order.size(); pos++) {
            orderPosition[order.get(pos)] = pos;
        }

        // Les voxels nouvellement détruits deviennent ceux à projeter.
        if (destroyedCount > entity.getLastKnownDestroyedCount()) {
            int from = Math.min(entity.getLastKnownDestroyedCount(), destroyedCount);
            int[] newlyDestroyed = new int[destroyedCount - from];
            for (int pos = from; pos < destroyedCount; pos++) {
                newlyDestroyed[pos - from] = order.get(pos);
            }
            // Entity models are shared between all zombies of the renderer, so per-zombie flight
            // state must live on the entity, not on this model.
            entity.setFlyingVoxelIndices(newlyDestroyed);
            entity.setLastKnownDestroyedCount(destroyedCount);
        }

        // Flight lasts only while hurtTime counts down. elapsedTicks is a whole tick count, so
        // projected voxels move once per tick.
        boolean stillFlying = entity.hurtTime > 0;
        boolean[] flyingMask = new boolean[voxels.size()];
        if (stillFlying) {
            // Stored indices must be below voxels.size().
            for (int idx : entity.getFlyingVoxelIndices()) {
                flyingMask[idx] = true;
            }
        }
        float elapsedTicks = entity.hurtDuration - entity.hurtTime;

        for (int i = 0; i < voxels.size(); i++) {
            ModelPart voxel = voxels.get(i);
            // Position de repos du voxel, dans le repère local de sa partie.
            float restX = baseX[i];
            float restY = baseY[i];
            float restZ = baseZ[i];

            // ARM_PER_STEP_GAP is 68 / (6 − 1) = 13.6. At peak phase, row 0 stays put and the hand
            // row 5 moves down the arm by 68.
            if (isRightArmVoxel[i] && lungePhase > 0f) {
                // Étire le bras droit le long de son axe, d'autant plus que le voxel est proche de la main.
                restY += voxelGridY[i] * lungePhase * ARM_PER_STEP_GAP;
                // Léger étalement aléatoire mais stable par voxel.
                Random splay = new Random(seed ^ (i * 2685821657736338717L));
                restX += (splay.nextFloat() - 0.5f) * ARM_SPLAY * lungePhase;
                restZ += (splay.nextFloat() - 0.5f) * ARM_SPLAY * lungePhase;
                // Étalement vertical plus faible.
                restY += (splay.nextFloat() - 0.5f) * ARM_SPLAY * 0.5f * lungePhase;
            }

            boolean destroyed = orderPosition[i] < destroyedCount;
            // Only voxels lost in the latest damage step fly. Those lost earlier stay hidden.
            if (destroyed && stillFlying && flyingMask[i]) {
                // Voxel tout juste détruit : projeté depuis sa position de repos.
                applyFlight(voxel, i, seed, elapsedTicks, restX, restY, restZ);
                voxel.visible = true;
            } else {
                // Positions are reset every frame because ModelPart fields persist across frames
                // and across zombies sharing this model.
                voxel.x = restX;
                voxel.y = restY;
                voxel.z = restZ;
                voxel.visible = !destroyed;
            }
        }
    }

    /** Permutation déterministe des index de voxel pour une graine donnée ; l'ordre de destruction
     * ne change donc pas d'une image à l'autre. */
    private List<Integer> shuffledOrder(long seed) {
        List<Integer> order = new ArrayList<>(voxels.size());
        for (int i = 0; i < voxels.size(); i++) {
            order.add(i);
        }
        Collections.shuffle(order, new Random(seed));
        return order;
    }

    /** Place un voxel projeté sur une trajectoire balistique depuis sa position de repos : direction
     * horizontale aléatoire mais stable par voxel, élan vers le haut (-Y du modèle) puis gravité. */
    private void applyFlight(ModelPart voxel, int index, long seed, float elapsedTicks,
            float restX, float restY, float restZ) {
        // This multiplier differs from the splay one, so flight direction does not repeat the
        // splay pattern. dirX and dirZ fall within ±3 model units per second.
        Random random = new Random(seed ^ (index * -7046029254386353131L));
        float dirX = (random.nextFloat() - 0.5f) * FLY_SPEED;
        float dirZ = (random.nextFloat() - 0.5f) * FLY_SPEED;
        float upSpeed = FLY_SPEED * 0.7f;

        // Converts ticks to seconds at 20 ticks per second.
        float t = elapsedTicks / 20.0f; // in seconds
        voxel.x = restX + dirX * t;
        voxel.z = restZ + dirZ * t;
        // −Y is up in model space. The offset −4.2t + 20t² peaks at t = 0.105 s and is back at
        // rest height at t = 0.21 s, about 4 ticks.
        voxel.y = restY - upSpeed * t + GRAVITY * t * t;
    }

    // -----------------------------------------------------------------
    //  Couches du modèle
    // -----------------------------------------------------------------

    /** Le calque du corps : chaque voxel existe comme enfant de sa partie vanilla sous un nom
     * {@code v0}, {@code v1}, … dans l'ordre que {@link #collectVoxels} relit index par index. Les
     * parties vanilla restent en place pour que leurs animations s'appliquent aux voxels ; le
     * chapeau est déclaré mais caché à l'exécution. */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        PartDefinition head = root.addOrReplaceChild("head",
                CubeListBuilder.create(),
                PartPose.offset(0f, 0f, 0f));
        addVoxelGrid(head, -4f, -8f, -4f, 8f, 8f, 8f, HEAD_GRID);
        // super(root) looks up a "hat" child, so it must be declared even though it is never
        // shown.
        root.addOrReplaceChild("hat",
                CubeListBuilder.create().texOffs(0, 0).addBox(-4f, -8f, -4f, 8f, 8f, 8f),
                PartPose.offset(0f, 0f, 0f));
        PartDefinition body = root.addOrReplaceChild("body",
                CubeListBuilder.create(),
                PartPose.offset(0f, 0f, 0f));
        // Every part splits into 2-unit cubes. For example, the body's 8×12×4 box divided by 4×6×2
        // gives 2×2×2.
        addVoxelGrid(body, -4f, 0f, -2f, 8f, 12f, 4f, BODY_GRID);
        PartDefinition rightArm = root.addOrReplaceChild("right_arm",
                CubeListBuilder.create(),
                PartPose.offset(-5f, 2f, 0f));
        addVoxelGrid(rightArm, -3f, -2f, -2f, 4f, 12f, 4f, LIMB_GRID);
        PartDefinition leftArm = root.addOrReplaceChild("left_arm",
                CubeListBuilder.create(),
                PartPose.offset(5f, 2f, 0f));
        addVoxelGrid(leftArm, -1f, -2f, -2f, 4f, 12f, 4f, LIMB_GRID);
        PartDefinition rightLeg = root.addOrReplaceChild("right_leg",
                CubeListBuilder.create(),
                PartPose.offset(-1.9f, 12f, 0f));
        addVoxelGrid(rightLeg, -2f, 0f, -2f, 4f, 12f, 4f, LIMB_GRID);
        PartDefinition leftLeg = root.addOrReplaceChild("left_leg",
                CubeListBuilder.create(),
                PartPose.offset(1.9f, 12f, 0f));
        addVoxelGrid(leftLeg, -2f, 0f, -2f, 4f, 12f, 4f, LIMB_GRID);
        // All voxels use texOffs(0, 0) on this 16×16 texture. Their colour comes from the tint.
        return LayerDefinition.create(mesh, 16, 16);
    }

    /** Découpe la boîte d'origine {@code (x,y,z)} et de taille {@code (w,h,d)} en une grille de
     * {@code grid[0]×grid[1]×grid[2]} cubes, ajoutés sous {@code parent} avec les noms
     * {@code v0..vN-1} dans l'ordre X, puis Y, puis Z (Z le plus rapide). */
    private static void addVoxelGrid(PartDefinition parent, float x, float y, float z,
            float w, float h, float d, int[] grid) {
        float dx = w / grid[0];
        float dy = h / grid[1];
        float dz = d / grid[2];
        int idx = 0;
        // The nesting order defines idx and must match how collectVoxels decodes gridY.
        for (int i = 0; i < grid[0]; i++) {
            for (int j = 0; j < grid[1]; j++) {
                for (int k = 0; k < grid[2]; k++) {
                    float ox = x + i * dx;
                    float oy = y + j * dy;
                    float oz = z + k * dz;
                    parent.addOrReplaceChild("v" + idx,
                            CubeListBuilder.create().texOffs(0, 0).addBox(0f, 0f, 0f, dx, dy, dz),
                            PartPose.offset(ox, oy, oz));
                    idx++;
                }
            }
        }
    }
}
