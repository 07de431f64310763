/*
 * Keeps one Admob interstitial loaded for D25Main. initializeAdmob stores the delegate and, on the
 * UI thread, creates the ad, starts a load and attaches a listener; the listener sets mAvailable
 * on load, clears it on failure or open, and reloads after each close. Delegate calls report opens
 * and closes back to D25Main.
 */
package com.brivora.ads;

import com.brivora.D25Common;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitial {
    private static final String INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";

    static InterstitialAd mInterstitialAd = null;
    static ID25InterstitialsDelegate mInterstitialDelegate = null;
    static boolean mAvailable = false;

    public static void initializeAdmob(ID25InterstitialsDelegate delegate) {
        mInterstitialDelegate = delegate;

        // With an empty id nothing is created, so isInterstitialAvailable stays false and
        // showInterstitial reports a close straight away.
        if (INTERSTITIAL_ID != null && !INTERSTITIAL_ID.isEmpty())
        {
            D25Common.CocosActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mInterstitialAd = getInterstitialAd();
                    mInterstitialAd.setAdUnitId(INTERSTITIAL_ID);

                    requestInterstitial();

                    // Create ad listener
                    mInterstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            // The delegate hears of the close before a fresh load starts for the
                            // next show.
                            mInterstitialDelegate.onInterstitialClosed();

                            requestInterstitial();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            String error = "-";
                            // Maps the four known AdRequest codes to log labels; any other code
                            // keeps "-".
                            switch (errorCode) {
                                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                                    error = "error: 0" ;
                                    break;
                                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                                    error = "error: 1" ;
                                    break;
                                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                                    error = "error: 2";
                                    break;
                                case AdRequest.ERROR_CODE_NO_FILL:
                                    error = "error: 3" ;
                                    break;
                                default:
                            }
                            // Nothing here starts another load; loads are requested only at set-up
                            // and after a close.
                            mAvailable = false;
                            D25Common.writeLog("Admob interstitial failed to load - " + error);
                        }

                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            // Reporting the open lets D25Main cancel its three-second fallback;
                            // clearing mAvailable stops a second show of the same ad.
                            mInterstitialDelegate.onInterstitialShowed();
                            mAvailable = false;
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            mAvailable = true;
                            D25Common.writeLog("Admob interstitial loaded");
                        }
                    });
                }
            });
        }
    }

    /**
     * Each call builds a new ad bound to the shared activity.
     */
    static InterstitialAd getInterstitialAd() {
        return new InterstitialAd(D25Common.CocosActivity);
    }

    /**
     * Needs mInterstitialAd assigned; load success or failure arrives through the listener.
     */
    static void requestInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Work is posted to the UI thread, so callers on the game thread return at once. A missing ad
     * is reported as closed so the close callback still reaches the game.
     */
    public static void showInterstitial() {
        D25Common.CocosActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show();
                }
                else {
                    mInterstitialDelegate.onInterstitialClosed();
                }
            }
        });
    }

    /**
     * False until the listener's first onAdLoaded, and again after each open or failed load.
     */
    public static boolean isInterstitialAvailable() {
        if (mInterstitialAd == null) {
            return false;
        }
        else {
            return mAvailable;
        }
    }

}
