package com.telvozo.client;

import java.util.Random;

/** Opérations sur des couleurs ARGB empaquetées : masque multiplicatif et bruit de luminosité. */
public final class ColorNoise {

    private ColorNoise() {}

    /** Produit canal par canal (A, R, G, B) des deux couleurs, ramené sur 0..255. */
    public static int multiplyColor(int a, int b) {
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int product = ((a >>> shift) & 0xFF) * ((b >>> shift) & 0xFF) / 255;
            out |= product << shift;
        }
        return out;
    }

    /** Multiplie R, G et B par un même facteur tiré de {@code seed} dans {@code 1 ± amount} ; l'alpha
     * est conservé. Même graine, même couleur. */
    public static int jitterColor(int argb, long seed, float amount) {
        float factor = 1f + (new Random(seed).nextFloat() * 2f - 1f) * amount;
        int out = argb & 0xFF000000;
        for (int shift = 0; shift < 24; shift += 8) {
            int channel = Math.round(((argb >>> shift) & 0xFF) * factor);
            out |= Math.max(0, Math.min(255, channel)) << shift;
        }
        return out;
    }
}
