/*
 * Keeps one Tappx interstitial ready for D25Main. requestAd, run at initialize and after each
 * close, builds a new ad on the UI thread through TAPPXAdInterstitial.Configure with a listener
 * that tracks mIsAvailable and forwards open and close events to the delegate. isAvailable is the
 * check D25Main makes before show.
 */
package com.brivora.ads;

import com.brivora.D25Common;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.tappx.TAPPXAdInterstitial;

public class TappxInterstitial {
    private static final String TAPPX_KEY = "YOUR_TAPPX_KEY";
    static PublisherInterstitialAd mAdInterstitial = null;
    static ID25InterstitialsDelegate mInterstitialDelegate = null;

    static boolean mIsAvailable = false;

    public static void initialize(ID25InterstitialsDelegate delegate) {
        mInterstitialDelegate = delegate;

        requestAd();
    }

    public static void requestAd() {
        D25Common.CocosActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call replaces mAdInterstitial with a freshly configured ad; its load result
                // arrives through this listener.
                mAdInterstitial =  TAPPXAdInterstitial.Configure(D25Common.CocosActivity, TAPPX_KEY, new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        mIsAvailable = true;
                        D25Common.writeLog("Tappx loaded");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        mIsAvailable = false;
                        D25Common.writeLog("Tappx failed to load with error: " + errorCode);
                    }

                    @Override
                    public void onAdOpened() {
                        // Opening does not clear mIsAvailable; it is cleared on close just before
                        // the replacement ad is requested.
                        mInterstitialDelegate.onInterstitialShowed();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Do nothing
                    }

                    @Override
                    public void onAdClosed() {
                        mInterstitialDelegate.onInterstitialClosed();
                        mIsAvailable = false;
                        requestAd();
                    }

                });
            }
        });
    }

    /**
     * Assumes initialize has run and isAvailable returned true; D25Main checks that first.
     */
    public static void show() {
        D25Common.CocosActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                D25Common.writeLog("Tappx show");
                mAdInterstitial.show();
            }
        });
    }

    /**
     * False before the first Configure task has run and until its load succeeds.
     */
    public static boolean isAvailable() {
        D25Common.writeLog("Tappx is available?");
        if (mAdInterstitial == null) {
            D25Common.writeLog("Tappx is null");
            return false;
        }
        else {
            D25Common.writeLog("Tappx is available? " + mIsAvailable);
            return mIsAvailable;
        }
    }
}
