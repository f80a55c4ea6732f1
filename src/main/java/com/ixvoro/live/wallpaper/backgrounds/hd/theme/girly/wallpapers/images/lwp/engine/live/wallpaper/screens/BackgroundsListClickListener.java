/*
 * Selection callback with the tapped RadioButton and row position; BackgroundsListDialog forwards
 * it to its host.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.screens;

import android.widget.RadioButton;

public interface BackgroundsListClickListener {
    void chooseBackgroundFromList(RadioButton r, int position);
}
