package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.screens;

/**
 * Reports a tapped image's position along with its side: 0 for left, 1 for right.
 */
public interface ImageClickListener {
    void imageClickListener(int position, int side);
}
