/*
 * Keeps one app-wide interstitial ad plus a countdown that limits how often it appears.
 * createInterstitialAd must run before any show call. It loads the ad, and after each close it
 * reloads the ad and sets the countdown to 2. showInterstitialAd uses up that countdown first,
 * while the obligatory variant ignores it.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import static com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.preferences.Constants.INTERSTITIAL_ID;

public class Ads {

    private static InterstitialAd interstitial;
    /**
     * Starts at 0, so the first throttled call can show the ad; after a close, the next two calls
     * are skipped and the third shows it.
     */
    private static int adCounter;

    public static void createInterstitialAd(Context context) {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(INTERSTITIAL_ID);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                adCounter = 2;
                interstitial.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public static InterstitialAd getInterstitialAd() {
        return interstitial;
    }

    public static void showInterstitialAd() {
        if (adCounter > 0) {
            adCounter--;
        } else {
            if (interstitial != null && interstitial.isLoaded()) {
                interstitial.show();
            }
        }
    }

    public static void showObligatoryInterstitialAd() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Reports only the countdown, not whether an ad has loaded.
     */
    public static boolean isInterstitialAdAvailable() {
        return adCounter <= 0;
    }

    public static void decrementAdCounter() {
        if (adCounter > 0) {
            adCounter--;
        }
    }
}
