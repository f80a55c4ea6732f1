/*
 * Taps a given activity's Share menu item and checks the result end to end: the file written, the
 * chooser and its send intent. It first clears FileProvider's cached roots and makes the share
 * task's background work run inline. It then idles the looper so the task's result and the
 * WaitDialog's removal happen before the checks.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.screens;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.R;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.preferences.Constants;

import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;

/**
 * Taps a screen's "Share" and checks what it shares: the image as share.jpg, offered through the
 * app's FileProvider with the share text and store link.
 */
final class SharedImage {

    /**
     * imageRes is the drawable the screen should have shared; the activity must already be set up
     * and offer an actionShare menu item.
     */
    static void shareAndCheck(AppCompatActivity activity, int imageRes) {
        // FileProvider keeps each authority's roots in a static map, and Robolectric gives every
        // test new folders.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // The share task's background work runs at once, on this thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(activity).clickMenuItem(R.id.actionShare);
        shadowOf(getMainLooper()).idle();
        // The wait dialog shown during the share must be gone once the task has finished.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WaitDialog"));

        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share.jpg");
        // Only the top-left pixel is compared, channel by channel, within 8 either way, since
        // saving as JPEG can shift colours slightly.
        int shared = BitmapFactory.decodeFile(file.getPath()).getPixel(0, 0);
        int image = BitmapFactory.decodeResource(activity.getResources(), imageRes).getPixel(0, 0);
        assertEquals(Color.red(image), Color.red(shared), 8);
        assertEquals(Color.green(image), Color.green(shared), 8);
        assertEquals(Color.blue(image), Color.blue(shared), 8);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The authority is the package name plus .provider.
        assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
        // The text is share_text, a space, then the store web link with the package name.
        assertEquals(activity.getString(R.string.share_text) + " " + Constants.GP_ADDITIONAL_LINK
                + activity.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
