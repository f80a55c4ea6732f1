/*
 * Drives SettingsActivity's two dialogs by clicking their buttons and reading the AlertDialog
 * behind each DialogFragment. Every test starts with background 2 saved, so a checked row, an
 * unchanged preference and a new choice can each be told apart. The consent test checks that the
 * tick gates OK and that OK finishes the activity.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.screens;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.R;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.utils.BackgroundsListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private SettingsActivity settings;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        settings = Robolectric.setupActivity(SettingsActivity.class);
        prefs = settings.getSharedPreferences("LiveWallpaperPrefs", Context.MODE_PRIVATE);
        // The value is saved as a string, the form the app itself writes and reads back.
        prefs.edit().putString("prefs_background", "2").commit();
    }

    /**
     * Clicks a settings button and idles so the show transaction runs, then returns the dialog of
     * the fragment under that tag.
     */
    private AlertDialog open(int row, String tag) {
        settings.findViewById(row).performClick();
        shadowOf(getMainLooper()).idle();
        return (AlertDialog) ((DialogFragment) settings.getSupportFragmentManager()
                .findFragmentByTag(tag)).getDialog();
    }

    private View backgroundRow(AlertDialog dialog, int position) {
        RecyclerView list = dialog.findViewById(R.id.rv_backgrounds);
        // This works only for rows the RecyclerView has laid out; findViewHolderForAdapterPosition
        // gives null for others.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void backgroundDialogListsTheNamesWithTheSavedOneChecked() {
        AlertDialog dialog = open(R.id.btnBackgroundSettings, "BackgroundsListDialog");
        RecyclerView list = dialog.findViewById(R.id.rv_backgrounds);
        assertEquals(10, list.getAdapter().getItemCount());
        View saved = backgroundRow(dialog, 2);
        // Row 2 is named Yellow and carries the tick because 2 was saved in setUp; row 1 stays
        // unticked.
        assertEquals("Yellow", ((TextView) saved.findViewById(R.id.txtNameBLR)).getText().toString());
        assertTrue(((RadioButton) saved.findViewById(R.id.radioBtnBLR)).isChecked());
        assertFalse(((RadioButton) backgroundRow(dialog, 1).findViewById(R.id.radioBtnBLR)).isChecked());

        // The saved row's holder, recycled for another position, shows no tick.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(2);
        ((BackgroundsListAdapter) list.getAdapter()).onBindViewHolder(holder, 5);
        assertFalse(((RadioButton) holder.itemView.findViewById(R.id.radioBtnBLR)).isChecked());
    }

    @Test
    public void tapOnABackgroundAppliesItAndClosesTheDialog() {
        AlertDialog dialog = open(R.id.btnBackgroundSettings, "BackgroundsListDialog");
        View row = backgroundRow(dialog, 4);
        row.performClick();
        shadowOf(getMainLooper()).idle();

        // Row 4 maps straight to image 4: here the list position is the background index, unlike
        // the gallery's 2 * row + side.
        assertEquals("4", prefs.getString("prefs_background", null));
        assertTrue(WallpaperManager.getInstance(settings).hasResourceWallpaper(R.drawable.img_4));
        assertTrue(((RadioButton) row.findViewById(R.id.radioBtnBLR)).isChecked());
        assertFalse(dialog.isShowing());
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("BackgroundsListDialog"));
    }

    @Test
    public void cancelClosesTheBackgroundDialogAndChangesNothing() {
        AlertDialog dialog = open(R.id.btnBackgroundSettings, "BackgroundsListDialog");
        // In this dialog the cancel button is the positive one; it only closes, and the saved 2
        // stays.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals("2", prefs.getString("prefs_background", null));
    }

    @Test
    public void withdrawingConsentNeedsTheTickAndClosesTheApp() {
        AlertDialog dialog = open(R.id.btnWithdrawConsentSettings, "GDPR_Dlg");
        // Back and outside taps don't dismiss this dialog.
        assertFalse(shadowOf(dialog).isCancelable());
        View ok = dialog.findViewById(R.id.button_ok_withdraw_consent);
        View checkRow = dialog.findViewById(R.id.container_check_box_withdraw_consent);
        assertFalse(ok.isEnabled());
        // Each tap on the row toggles the box, and OK is enabled only while it is ticked; the
        // third tap leaves it ticked for the final click.
        checkRow.performClick();
        assertTrue(ok.isEnabled());
        checkRow.performClick();
        assertFalse(ok.isEnabled());
        checkRow.performClick();

        ok.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(settings.isFinishing());
        assertFalse(dialog.isShowing());
    }
}
