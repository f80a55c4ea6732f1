/*
 * Opens one of two dialog fragments from its buttons and gets their results back through the
 * listener interfaces it implements. A chosen background is applied, ticked and its list dialog
 * closed. A confirmed withdrawal finishes the whole task.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.screens;

import android.os.Bundle;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.R;
import com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.utils.Image;

/**
 * Settings: the background, chosen from a list, and withdrawing consent.
 */
public class SettingsActivity extends AppCompatActivity implements BackgroundsListClickListener, GDPR_DlgListener {

    /**
     * The same tag shows the list dialog and later finds it again in chooseBackgroundFromList, so
     * the two uses must match.
     */
    private static final String BACKGROUNDS_LIST_DIALOG_TAG = "BackgroundsListDialog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbarSettings);
        setSupportActionBar(toolbar);
        findViewById(R.id.btnBackgroundSettings).setOnClickListener(view ->
                new BackgroundsListDialog().show(getSupportFragmentManager(), BACKGROUNDS_LIST_DIALOG_TAG));
        findViewById(R.id.btnWithdrawConsentSettings).setOnClickListener(view ->
                new GDPR_Dlg().show(getSupportFragmentManager(), "GDPR_Dlg"));
    }

    @Override
    public void chooseBackgroundFromList(RadioButton r, int position) {
        Image.applyBackground(this, position);
        r.setChecked(true);
        // This needs the dialog shown under this tag to still be in the fragment manager and to
        // implement BLR_CloseListener, or the cast or the call fails.
        BLR_CloseListener closeListener = (BLR_CloseListener) getSupportFragmentManager()
                .findFragmentByTag(BACKGROUNDS_LIST_DIALOG_TAG);
        closeListener.closeBackgroundListDialog();
    }

    /**
     * Without consent the app's ads can't run, so the app closes.
     */
    @Override
    public void withdrawClickBtnOk() {
        // finishAffinity finishes this activity and every activity below it in the same task.
        finishAffinity();
    }
}
