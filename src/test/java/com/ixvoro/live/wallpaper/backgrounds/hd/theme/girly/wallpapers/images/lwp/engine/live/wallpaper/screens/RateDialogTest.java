/*
 * Opens RateDialog from ExitActivity's Rate menu item, sets four stars and taps Rate, then checks
 * the stored rating and the market link. A second test shows that a rating already stored keeps
 * SuccessSettingActivity from showing the dialog after its delay.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.screens;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.R;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.preferences.AppsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    @Test
    public void rateStoresTheStarsAndOpensTheStorePage() {
        ExitActivity activity = Robolectric.setupActivity(ExitActivity.class);
        shadowOf(activity).clickMenuItem(R.id.actionRate);
        // Idling runs the fragment transaction that shows the dialog, so the tag lookup below
        // finds it.
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("RateDialog")).getDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBarRate)).setRating(4);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        // The rating is stored exactly, hence the zero delta.
        assertEquals(4f, AppsPrefs.getRating(activity), 0f);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The first link is handled here, so the web fallback is never started.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }

    @Test
    public void aStoredRatingStopsTheSuccessScreenAsking() {
        SuccessSettingActivity activity = SuccessSettingActivityTest.startWithImage(0).get();
        // The rating is stored after setup but before the 300 ms that rateDialogAfterDelay idles
        // through.
        AppsPrefs.setRating(activity, 3);
        assertNull(SuccessSettingActivityTest.rateDialogAfterDelay(activity));
    }
}
