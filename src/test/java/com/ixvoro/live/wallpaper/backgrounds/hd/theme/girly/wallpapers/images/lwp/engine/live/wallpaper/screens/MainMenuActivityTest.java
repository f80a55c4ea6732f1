/*
 * Launches MainMenuActivity through the package's launcher intent and checks the gallery layout,
 * the interstitial load, an image tap and Back. The tap test checks three results of one click:
 * the WallpaperManager resource, the saved preference string and the intent to the success screen.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.R;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.ads.Ads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    /**
     * Starts the app as the launcher does, through the manifest's launcher intent.
     */
    private MainMenuActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // This fails if the manifest's launcher entry points elsewhere, before any activity is
        // built.
        assertEquals(MainMenuActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainMenuActivity.class, launch).setup().get();
    }

    @Test
    public void startShowsTheGalleryOfSquareHalfWidthImagesAndLoadsAnInterstitial() {
        MainMenuActivity activity = start();
        RecyclerView rows = activity.findViewById(R.id.rv_images);
        // There are five rows of two images each, so ten images, indices 0 to 9.
        assertEquals(5, rows.getAdapter().getItemCount());
        View left = rows.getChildAt(0).findViewById(R.id.imgLeft);
        // Each cell is a square half the screen wide; integer division drops an odd pixel, so 1081
        // px gives 540.
        int half = activity.getResources().getDisplayMetrics().widthPixels / 2;
        assertEquals(half, left.getWidth());
        assertEquals(half, left.getHeight());
        // The interstitial is created only when onCreate has no saved state, as on this first
        // start.
        assertTrue(Ads.getInterstitialAd().isLoaded());
    }

    @Test
    public void tapOnAnImageSetsItAsWallpaperAndOpensTheSuccessScreen() {
        MainMenuActivity activity = start();
        RecyclerView rows = activity.findViewById(R.id.rv_images);
        // Row 2, right side gives index 2 * 2 + 1 = 5, so img_5, the saved "5" and extra 5 all
        // follow.
        rows.getChildAt(2).findViewById(R.id.imgRight).performClick();

        assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(R.drawable.img_5));
        assertEquals("5", activity.getSharedPreferences("LiveWallpaperPrefs", Context.MODE_PRIVATE)
                .getString("prefs_background", null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuccessSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("ImageCode", -1));
    }

    @Test
    public void backOpensTheExitScreenAndFinishes() {
        MainMenuActivity activity = start();
        activity.onBackPressed();
        assertEquals(ExitActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
