package com.brivora.ads;

/**
 * Told by an interstitial module when its ad opens, fails to show or closes.
 */
public interface ID25InterstitialsDelegate {
    void onInterstitialShowed();
    void onInterstitialFailedToShow();
    void onInterstitialClosed();
}
