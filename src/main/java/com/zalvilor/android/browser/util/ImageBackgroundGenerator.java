package com.zalvilor.android.browser.util;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Background colours that go with an image.
 */
public class ImageBackgroundGenerator {

    private static final int SAMPLES = 16;

    /**
     * The image's most frequent opaque colour, from a grid of samples with each channel rounded to
     * a step of 32; white when the image is all transparent.
     */
    public static int getDominantColor(Bitmap bitmap) {
        int[] colors = new int[SAMPLES * SAMPLES];
        int[] counts = new int[SAMPLES * SAMPLES];
        int kinds = 0;
        int best = -1;
        for (int i = 0; i < SAMPLES; i++) {
            for (int j = 0; j < SAMPLES; j++) {
                int pixel = bitmap.getPixel(i * bitmap.getWidth() / SAMPLES, j * bitmap.getHeight() / SAMPLES);
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                int color = Color.rgb(Color.red(pixel) & 0xE0, Color.green(pixel) & 0xE0, Color.blue(pixel) & 0xE0);
                int k = 0;
                while (k < kinds && colors[k] != color) {
                    k++;
                }
                if (k == kinds) {
                    colors[kinds++] = color;
                }
                counts[k]++;
                if (best < 0 || counts[k] > counts[best]) {
                    best = k;
                }
            }
        }
        return best < 0 ? Color.WHITE : colors[best];
    }
}
