package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() {
        // Ads is static and outlives a test: start each one with a loaded ad and no skips left.
        Ads.createInterstitialAd(RuntimeEnvironment.getApplication());
        Ads.decrementAdCounter();
        Ads.decrementAdCounter();
        assertTrue(Ads.isInterstitialAdAvailable());
    }

    @Test
    public void afterAShownAdTheNextTwoCallsSkip() {
        Ads.showInterstitialAd();
        assertFalse(Ads.isInterstitialAdAvailable());
        Ads.showInterstitialAd();
        Ads.showInterstitialAd();
        assertTrue(Ads.isInterstitialAdAvailable());
        Ads.showInterstitialAd();
        assertFalse(Ads.isInterstitialAdAvailable());
    }

    @Test
    public void obligatoryAdIgnoresTheSkips() {
        Ads.showInterstitialAd();
        Ads.decrementAdCounter();
        Ads.showObligatoryInterstitialAd();
        // It showed despite the skip left, and its close set two skips again.
        Ads.decrementAdCounter();
        assertFalse(Ads.isInterstitialAdAvailable());
    }
}
