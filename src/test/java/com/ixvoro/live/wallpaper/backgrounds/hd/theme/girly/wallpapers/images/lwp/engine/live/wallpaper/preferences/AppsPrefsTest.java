/*
 * Checks the first-time-use flag on a fresh Robolectric app: true until setFTUE runs, false after,
 * and stored under IS_FTUE_KEY in the private file named Prefs.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.preferences;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppsPrefsTest {

    @Test
    public void firstTimeUseLastsUntilSetAndIsKeptInThePrefsFile() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(AppsPrefs.isFTUE(context));
        AppsPrefs.setFTUE(context);
        assertFalse(AppsPrefs.isFTUE(context));
        // Shows that the flag is persisted, not only held in memory.
        assertTrue(context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).contains(Constants.IS_FTUE_KEY));
    }
}
