// Stand-in for the Google Mobile Ads SDK, which is not served here: only what the app calls.
package com.google.android.gms.ads;

/**
 * Receives an ad's events; this stand-in reports only the close of an interstitial.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
