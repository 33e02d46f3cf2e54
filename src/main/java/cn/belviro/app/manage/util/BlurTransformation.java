/*
 * transform reads the scaled-down pixels into one array, passes it through blur twice and wraps
 * the result in a new ARGB_8888 bitmap at the reduced size, without using outWidth, outHeight or
 * the pool. getId puts radius and sampling in the cache key, so each setting is cached separately.
 */
package cn.belviro.app.manage.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 模糊变换：先按 sampling 缩小，再做半径 radius 的盒式模糊（横、竖各一遍）
 */
public class BlurTransformation extends BitmapTransformation {

    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        super(context);
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 1000 by 601 image with sampling 4 becomes 250 by 150 after integer division;
        // max keeps each side at least 1.
        int w = Math.max(1, toTransform.getWidth() / sampling);
        int h = Math.max(1, toTransform.getHeight() / sampling);
        int[] pixels = new int[w * h];
        Bitmap.createScaledBitmap(toTransform, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);
        pixels = blur(blur(pixels, w, h, true), w, h, false);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    private int[] blur(int[] src, int w, int h, boolean horizontal) {
        int[] dst = new int[src.length];
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clamped at the edges, so n counts only in-range pixels; at i = 0
                // with radius 3, n is 4.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++, n++) {
                    int c = src[horizontal ? line * w + k : k * w + line];
                    // The unsigned shift keeps alpha in 0..255 even when the sign bit is set.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                // Each channel is averaged on its own and packed back; an average never exceeds
                // 255, so the channels cannot overlap.
                dst[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        return dst;
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
