package com.telvozo.client;

import com.telvozo.TelvoZoMod;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.util.FastColor;

/**
 * Texture du motif de l'Étoffe Fongique : la texture vanilla {@code mushroom_block_inside},
 * neutralisée en niveaux de gris une fois pour toutes. La teinte de la {@code FungalColor}
 * est ensuite appliquée dessus à chaque rendu (voir {@link ColoredCubeRenderer}).
 *
 * <p>Générée à la demande via une {@link DynamicTexture} enregistrée auprès du
 * {@link net.minecraft.client.renderer.texture.TextureManager} ; lecture via
 * {@link net.minecraft.server.packs.resources.ResourceManager} + {@link NativeImage#read(InputStream)}.
 * Réservé au client. En cas d'échec de lecture, repli sur une texture blanche unie de 1×1.
 */
final class FungalClothPattern {

    private static final ResourceLocation SOURCE =
            ResourceLocation.withDefaultNamespace("textures/block/mushroom_block_inside.png");

    /**
     * Set once by the first texture() call and never rebuilt afterwards. Access is not
     * synchronized, so it relies on being called from the render thread.
     */
    private static ResourceLocation cached;

    private FungalClothPattern() {}

    /** La texture grisée, créée paresseusement à la première demande puis mise en cache. */
    static ResourceLocation texture() {
        if (cached == null) {
            cached = build();
        }
        return cached;
    }

    private static ResourceLocation build() {
        ResourceLocation location = ResourceLocation.fromNamespaceAndPath(
                "telvozo", "dynamic/fungal_cloth_pattern");
        NativeImage pattern;
        try {
            pattern = neutralize(readSource());
        } catch (IOException exception) {
            TelvoZoMod.LOGGER.warn(
                    "TelvoZo: échec du chargement du motif d'Étoffe Fongique, repli sur une texture blanche unie", exception);
            // A 1×1 white pattern makes the tint render as a flat, untextured colour instead of
            // failing the render.
            pattern = new NativeImage(1, 1, false);
            pattern.setPixelRGBA(0, 0, FastColor.ABGR32.color(255, 255, 255, 255));
        }
        // Registration happens in both the success and fallback cases, so texture() always returns
        // a registered location.
        Minecraft.getInstance().getTextureManager().register(location, new DynamicTexture(pattern));
        return location;
    }

    private static NativeImage readSource() throws IOException {
        Resource resource = Minecraft.getInstance().getResourceManager().getResourceOrThrow(SOURCE);
        try (InputStream stream = resource.open()) {
            return NativeImage.read(stream);
        }
    }

    /** Neutralise la texture source en niveaux de gris (ignore sa couleur d'origine) et la rehausse
     * pour que le plus clair de l'image atteigne le blanc, plafonné — colorée ensuite par
     * {@link FungalColor#toRgba()}. Ferme l'image source. */
    private static NativeImage neutralize(NativeImage source) {
        int width = source.getWidth();
        int height = source.getHeight();

        int[] luminance = new int[width * height];
        // Starts at 1, not 0, so the division below never divides by zero, even when the
        // whole source is black.
        int maxLuminance = 1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int abgr = source.getPixelRGBA(x, y);
                int r = FastColor.ABGR32.red(abgr);
                int g = FastColor.ABGR32.green(abgr);
                int b = FastColor.ABGR32.blue(abgr);
                // The 0.299/0.587/0.114 luma weights keep the value in 0..255. For example, pure
                // red 255 gives round(76.245) = 76.
                int luminanceValue = Math.round(0.299F * r + 0.587F * g + 0.114F * b);
                luminance[y * width + x] = luminanceValue;
                maxLuminance = Math.max(maxLuminance, luminanceValue);
            }
        }

        NativeImage out = new NativeImage(width, height, false);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Stretches the brightest pixel to white. With maxLuminance 200, a pixel of 100
                // gives round(127.5) = 128. Math.min caps any float rounding at 255.
                int gray = Math.min(255, Math.round(luminance[y * width + x] * 255F / maxLuminance));
                // Alpha is forced to 255, so any transparency in the source is dropped.
                out.setPixelRGBA(x, y, FastColor.ABGR32.color(255, gray, gray, gray));
            }
        }
        // The source is closed only after both passes have read it, so it must not be used again
        // after neutralize returns.
        source.close();
        return out;
    }
}
