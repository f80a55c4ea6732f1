/*
 * Holds the two drawable ids that ImageAdapter shows side by side in one row.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.utils;

public class ImageItem {
    /**
     * Package-private, so ImageAdapter reads the fields directly.
     */
    int imgLeftSRC;
    int imgRightSRC;

    public ImageItem(int imgLeftSRC, int imgRightSRC) {
        this.imgLeftSRC = imgLeftSRC;
        this.imgRightSRC = imgRightSRC;
    }
}
