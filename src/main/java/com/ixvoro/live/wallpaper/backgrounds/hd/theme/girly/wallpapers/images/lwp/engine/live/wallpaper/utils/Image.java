/*
 * Static helpers that turn a background index into a drawable resource id by name lookup, report
 * the screen height in pixels, and save and apply a chosen background.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.preferences.Constants;

import java.io.IOException;

public class Image {
    /**
     * getIdentifier returns 0 when no drawable has that name, e.g. index 3 looks up
     * Constants.IMG_PREFIX followed by "3".
     */
    public static int getImageSRC(Context context, int index) {
        return context.getResources().getIdentifier(Constants.IMG_PREFIX + index, "drawable",
                context.getPackageName());
    }

    public static int getDisplayHeight(Context context) {
        DisplayMetrics metrics;
        metrics = context.getResources().getDisplayMetrics();

        return metrics.heightPixels;
    }

    /**
     * Saves the index as a string under "prefs_background" in "LiveWallpaperPrefs", where
     * BackgroundsListAdapter reads it, and sets img_ plus the index as the device wallpaper.
     */
    public static void applyBackground(Context context, int index) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "LiveWallpaperPrefs", Context.MODE_PRIVATE).edit();
        editor.putString("prefs_background", String.valueOf(index));
        // apply writes to disk in the background, while readers of the same preferences see the
        // new value at once.
        editor.apply();
        // The IOException is only printed, so if setting the wallpaper fails the saved index has
        // already changed.
        try {
            WallpaperManager.getInstance(context).setResource(getImageSRC(context, index));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
