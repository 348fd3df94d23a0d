// Stand-in host: posts the client registration events and runs the registered renderers into a RecordingBuffer.
package host;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ClientHost {
    // No lighting in the stand-in: everything stands in open daylight (sky 15, block 0).
    public static final int WORLD_LIGHT = LightTexture.pack(0, 15);
    private static final Map<Object, BlockEntityRenderer> BLOCKS = new HashMap<>();
    private static final Map<Object, EntityRenderer> ENTITIES = new HashMap<>();
    private static final Map<Item, IClientItemExtensions> ITEMS = new HashMap<>();

    public static void postClientEvents(IEventBus modBus) {
        Minecraft mc = Minecraft.getInstance();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions()).layers.forEach((k, v) -> mc.getEntityModels().roots.put(k, v.get()));
        EntityRenderersEvent.RegisterRenderers r = modBus.post(new EntityRenderersEvent.RegisterRenderers());
        BlockEntityRendererProvider.Context blockContext = new BlockEntityRendererProvider.Context();
        r.blockEntities.forEach((type, provider) -> BLOCKS.put(type, provider.create(blockContext)));
        EntityRendererProvider.Context entityContext = new EntityRendererProvider.Context(mc.getEntityModels());
        r.entities.forEach((type, provider) -> ENTITIES.put(type, provider.create(entityContext)));
        ITEMS.putAll(modBus.post(new RegisterClientExtensionsEvent()).items);
    }

    public static void renderBlock(Level level, BlockPos pos) {
        BlockEntity be = level.getBlockEntity(pos);
        BlockEntityRenderer renderer = be == null ? null : BLOCKS.get(be.getType());
        if (renderer == null) { Out.println("nothing to render at " + pos.getX() + " " + pos.getY() + " " + pos.getZ()); return; }
        RecordingBuffer buffer = new RecordingBuffer();
        // Partial tick is always 0 and each call starts a fresh pose stack, unlike the game, which
        // passes the frame's tick fraction and a camera-relative pose.
        renderer.render(be, 0F, new PoseStack(), buffer, WORLD_LIGHT, OverlayTexture.NO_OVERLAY);
        printFaces(buffer);
    }

    public static void renderHand(ItemStack stack) {
        IClientItemExtensions ext = ITEMS.get(stack.getItem());
        if (ext == null) { Out.println("no custom renderer for the held item"); return; }
        RecordingBuffer buffer = new RecordingBuffer();
        // Always the first-person right-hand context, whatever view the game would render the item
        // in.
        ext.getCustomRenderer().renderByItem(stack, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, new PoseStack(), buffer, WORLD_LIGHT, OverlayTexture.NO_OVERLAY);
        printFaces(buffer);
    }

    public static void renderEntity(Entity entity) {
        EntityRenderer renderer = ENTITIES.get(entity.getType());
        if (renderer == null) { Out.println("no renderer for this entity"); return; }
        RecordingBuffer buffer = new RecordingBuffer();
        renderer.render(entity, entity.getYRot(), 0F, new PoseStack(), buffer, WORLD_LIGHT);
        int faces = buffer.faces.size();
        long colours = buffer.faces.stream().mapToInt(RecordingBuffer.Face::color).distinct().count();
        Out.println("rendered " + faces / 6 + " cubes (" + faces + " faces), " + colours + " colours");
        if (renderer instanceof MobRenderer living && living.getModel() instanceof HumanoidModel m)
            Out.println(String.format(Locale.ROOT, "right arm xRot=%.2f yRot=%.2f", m.rightArm.xRot, m.rightArm.yRot));
    }

    private static void printFaces(RecordingBuffer buffer) {
        Out.println("rendered " + buffer.faces.size() + " faces");
        for (RecordingBuffer.Face f : buffer.faces) Out.println(String.format("face %s color=#%08X light=%d", f.facing().getName(), f.color(), f.light()));
    }
}
