/*
 * Reads and writes two values in the private preferences file named by PREFS: a first-run flag and
 * a saved rating. Each call opens the file from the given context, and writes go through apply,
 * which commits in the background.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import static com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.preferences.Constants.IS_FTUE_KEY;
import static com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.preferences.Constants.KEY_RATING;
import static com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.preferences.Constants.PREFS;

public class AppsPrefs {

    /**
     * Writes false, so isFTUE returns false from then on; nothing here sets it back to true.
     */
    public static void setFTUE(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_FTUE_KEY, false);
        editor.apply();
    }

    /**
     * True until setFTUE has run, because a missing key yields the default.
     */
    public static boolean isFTUE(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(IS_FTUE_KEY, true);
    }

    public static void setRating(Context context, float rating) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(KEY_RATING, rating);
        editor.apply();
    }

    /**
     * Returns 0 when no rating was ever saved.
     */
    public static float getRating(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getFloat(KEY_RATING, 0);
    }
}
