/*
 * Starts ExitActivity under Robolectric and checks its banner and interstitial, its Exit and Main
 * menu buttons, its share action, and that a WaitDialog dismissed right after show leaves no
 * fragment behind. Each test builds its own activity, but the Ads state is static, so the
 * interstitial test sets that state up itself.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.screens;

import static org.junit.Assert.assertEquals;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.R;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.ads.Ads;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    @Test
    public void startShowsTheBannerAndTheInterstitial() {
        // This is the same start as AdsTest's setup: a loaded ad with both skips used up, so the
        // activity's start is free to show the interstitial.
        Ads.createInterstitialAd(RuntimeEnvironment.getApplication());
        Ads.decrementAdCounter();
        Ads.decrementAdCounter();
        ExitActivity activity = Robolectric.setupActivity(ExitActivity.class);
        // The banner container's first child must be the AdView the activity adds.
        assertTrue(((ViewGroup) activity.findViewById(R.id.bannerExit)).getChildAt(0) instanceof AdView);
        // A shown and closed interstitial makes the next calls skip.
        assertFalse(Ads.isInterstitialAdAvailable());
    }

    @Test
    public void exitFinishes() {
        ExitActivity activity = Robolectric.setupActivity(ExitActivity.class);
        activity.findViewById(R.id.btnExit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainMenuOpensANewMainMenuAndFinishes() {
        ExitActivity activity = Robolectric.setupActivity(ExitActivity.class);
        activity.findViewById(R.id.btnMainMenu).performClick();
        assertEquals(MainMenuActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheFirstImage() {
        // The exit screen is expected to share img_0.
        SharedImage.shareAndCheck(Robolectric.setupActivity(ExitActivity.class), R.drawable.img_0);
    }

    @Test
    public void waitDialogDismissedBeforeItsDialogIsMadeGoesAway() {
        ExitActivity activity = Robolectric.setupActivity(ExitActivity.class);
        WaitDialog wait = new WaitDialog();
        wait.show(activity.getSupportFragmentManager(), "WaitDialog");
        // The dialog is dismissed before the looper has run, so its Dialog may not exist yet;
        // idling then lets the pending transactions finish.
        wait.dismiss();
        shadowOf(getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WaitDialog"));
    }
}
