package android.app.wallpaper;

/**
 * Test host only: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class, which the
 * SDK 35 android-all lacks, so WallpaperManager can't load at sdk=35 without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
