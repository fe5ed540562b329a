package com.fenronex.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Bitmap effects for header backgrounds.
 */
public final class BitmapUtils {

    /** The source is shrunk by this factor before blurring, which also widens the blur. */
    private static final int SCALE = 8;
    /** Box blur radius in pixels of the shrunk bitmap. */
    private static final int RADIUS = 4;

    /**
     * A blurred copy of the bitmap, at 1/{@link #SCALE} of its size (it is meant to be stretched
     * as a background). The source is left unchanged.
     */
    public static Bitmap blur(Context context, Bitmap source) {
        int width = Math.max(1, source.getWidth() / SCALE);
        int height = Math.max(1, source.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // Two passes of a box blur, horizontal then vertical.
        int[] temp = new int[pixels.length];
        boxBlur(pixels, temp, width, height, true);
        boxBlur(temp, pixels, width, height, false);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static void boxBlur(int[] in, int[] out, int width, int height, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int p = horizontal ? in[line * width + k] : in[k * width + line];
                    a += (p >>> 24);
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                int index = horizontal ? line * width + i : i * width + line;
                out[index] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }

    /**
     * The bitmap with the colour drawn over it (e.g. Integer.MIN_VALUE, 0x80000000, darkens it
     * by half), as a drawable.
     */
    public static Drawable coverColor(Context context, Bitmap bitmap, int color) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawColor(color);
        return new BitmapDrawable(context.getResources(), result);
    }
}
