package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class Image {
    /**
     * Looks up the drawable named "img_" plus the index, so index 3 gives img_3. Returns 0 when no
     * such drawable exists.
     */
    public static int getImageSRC(Context context, int index) {
        return context.getResources().getIdentifier("img_" + index, "drawable",
                context.getPackageName());
    }

    public static int getDisplayHeight(Context context) {
        DisplayMetrics metrics;
        metrics = context.getResources().getDisplayMetrics();

        return metrics.heightPixels;
    }
}
