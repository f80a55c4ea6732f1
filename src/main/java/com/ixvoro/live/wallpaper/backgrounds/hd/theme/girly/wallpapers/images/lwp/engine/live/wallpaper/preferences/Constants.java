/*
 * Shared constants for ads, preferences, sharing and the gallery.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.preferences;

public class Constants {

    public static final String INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000001";
    public static final String BANNER_ID = "ca-app-pub-0000000000000000/0000000002";


    /**
     * Package-private, so only preferences-package code such as AppsPrefs uses the file and key
     * names.
     */
    static final String PREFS = "Prefs";
    static final String IS_FTUE_KEY = "NEW_IS_FTUE_KEY";
    static final String KEY_RATING = "KeyRating";

    public static final int WRITE_PERMISSION_CODE = 7;

    public  static final String IMG_PREFIX = "img_";
    public static final String GP_MAIN_LINK = "market://details?id=";
    /**
     * Store page prefix; ExitActivity appends the package name to it for the share text.
     */
    public static final String GP_ADDITIONAL_LINK = "https://play.google.com/store/apps/details?id=";
    /**
     * Gallery row count; each row holds two images, so 5 rows cover indices 0 to 9.
     */
    public static final int NUM_LINES = 5;
    public static final String SHARE_JPG = "share.jpg";
    public static final String GP_MORE_APPS_MAIN_LINK = "market://dev?id=0000000000000000000";
    public static final String GP_MORE_APPS_ADDITIONAL_LINK ="https://play.google.com/store/apps/dev?id=0000000000000000000" ;
}
