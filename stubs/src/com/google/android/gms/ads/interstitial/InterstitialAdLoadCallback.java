// Stand-in for the ads library's load callback of a full-screen ad.
package com.google.android.gms.ads.interstitial;

/**
 * Lacks the library's onAdFailedToLoad failure callback.
 */
public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
