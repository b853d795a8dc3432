/*
 * Starts Fresco with the given context, which must happen before any Fresco view is used.
 */
package app.config;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * 初始化图片加载库
 * 1. Fresco
 */
public class ImageLoaderInit {
    // Fresco
    public static void initialize(Context c) {
        Fresco.initialize(c);
    }
}
