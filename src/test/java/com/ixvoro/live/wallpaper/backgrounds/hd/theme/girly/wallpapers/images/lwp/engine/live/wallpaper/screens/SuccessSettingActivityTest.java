/*
 * Starts SuccessSettingActivity with an ImageCode extra and checks the half-height preview, the
 * banner, the rate dialog shown once after a delay, Back, the more-apps link and sharing.
 * startWithImage and rateDialogAfterDelay are static and package-private, so RateDialogTest calls
 * them too.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.screens;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.R;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.preferences.Constants;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.utils.Image;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SuccessSettingActivityTest {

    static ActivityController<SuccessSettingActivity> startWithImage(int imageCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuccessSettingActivity.class)
                .putExtra("ImageCode", imageCode);
        // setup drives the activity through create, start and resume, so it is visible when
        // returned.
        return Robolectric.buildActivity(SuccessSettingActivity.class, intent).setup();
    }

    static DialogFragment rateDialogAfterDelay(SuccessSettingActivity activity) {
        // Advances the paused main looper by 300 ms, so posts due by then run; the lookup then
        // returns null if no dialog was shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RateDialog");
    }

    @Test
    public void showsThePreviewAndBannerAsksForARatingOnceAndBackFinishes() {
        ActivityController<SuccessSettingActivity> controller = startWithImage(3);
        SuccessSettingActivity activity = controller.get();
        // The preview is half the display height by integer division, so 1920 gives 960.
        assertEquals(Image.getDisplayHeight(activity) / 2,
                activity.findViewById(R.id.imgPreviewSWS).getLayoutParams().height);
        ViewGroup container = activity.findViewById(R.id.containerSWS);
        ViewGroup banner = container.findViewById(R.id.bannerSuccess);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        DialogFragment rate = rateDialogAfterDelay(activity);
        assertTrue(rate.getDialog().isShowing());
        rate.dismiss();
        // Pausing and resuming re-enters onResume, yet the second lookup after the delay finds no
        // dialog, so the activity asks only once.
        controller.pause().resume();
        assertNull(rateDialogAfterDelay(activity));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        SuccessSettingActivity activity = startWithImage(3).get();
        activity.findViewById(R.id.btnMoreAppsSuccessSettingActivity).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The more-apps link is used exactly as it is, with no package appended.
        assertEquals(Constants.GP_MORE_APPS_MAIN_LINK, view.getDataString());
    }

    @Test
    public void shareSendsTheChosenImage() {
        // Image 3 was chosen, so img_3 is what must be shared.
        SharedImage.shareAndCheck(startWithImage(3).get(), R.drawable.img_3);
    }
}
