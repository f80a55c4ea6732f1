/*
 * Single callback that BackgroundsListDialog implements by dismissing its dialog.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.screens;

public interface BLR_CloseListener {
    void closeBackgroundListDialog();
}
