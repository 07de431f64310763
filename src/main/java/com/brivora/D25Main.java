/*
 * Entry point the Cocos2d-x game calls: initialize stores the activity in D25Common, then sets up
 * the ad and promotion networks only when a connection is active. Interstitial and rewarded
 * delegates route every outcome into two native callbacks, so the game learns an ad is finished
 * whether it closed, failed or never appeared. showInterstitial throttles in-game ads, alternates
 * Admob and Tappx through mShouldShowTappx, and arms a three-second fallback in
 * mFailedToShowService that a showed event cancels. All state is static and shared across calls.
 */
package com.brivora;

import com.brivora.ads.AdmobBanner;
import com.brivora.ads.AdmobInterstitial;
import com.brivora.ads.AdmobRewarded;
import com.brivora.ads.ChartboostPromotion;
import com.brivora.ads.D25AdDefs;
import com.brivora.ads.ID25InterstitialsDelegate;
import com.brivora.ads.ID25RewardedVideoDelegate;
import com.brivora.ads.TappxInterstitial;
import com.brivora.analytics.D25AnalyticsEvents;
import com.brivora.social.D25Social;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxActivity;

public class D25Main {


    private static final String URL_MARKET = "https://play.google.com/store/apps/details?id=";
    /**
     * In-game requests are skipped while the running count is at most this; with 2, the first and
     * second in-game requests are skipped and the third is shown, after which the count resets.
     */
    private static int MAX_COUNT_SHOW_AD = 2;
    private static D25AdDefs.eAdsShowInAppState mAdsCurrentState = D25AdDefs.eAdsShowInAppState.NONE;
    /**
     * Incremented by every showInterstitial call and reset to 0 whenever a request reaches the
     * show path, including ON_INIT and ON_EXIT requests.
     */
    private static int mCountShowAdOnGame = 0;
    /**
     * Written by showInterstitial and cleared by interstitialShowed, which runs from ad callbacks
     * or the scheduler thread.
     */
    private static volatile ScheduledFuture mFailedToShowService = null;
    private static boolean mShouldShowTappx = false;

    /**
     * The activity must be stored first: every module initialized next reads
     * D25Common.CocosActivity for context and runOnUiThread.
     */
    public static void initialize(Cocos2dxActivity _activity) {
        D25Common.writeLog("Library initialization");
        D25Common.CocosActivity = _activity;
        initializeAdsModule();
        initializePromotionsModule();
    }

    /**
     * Only the analytics instance is torn down here.
     */
    public static void destroy() {
        D25AnalyticsEvents.getInstance(D25Common.CocosActivity).destroy();
    }

    public static void hello_function() {
    }

    private static void initializePromotionsModule() {
        if (D25Common.isInternetConnected()) {
            ChartboostPromotion.initialize();
        }
    }

    // ------------------- //
    // Initialize Ad Tools //
    // ------------------- //
    private static void initializeAdsModule() {
        // Offline at start-up, none of these networks is initialized, so availability checks
        // return false and show requests fall straight to the close callback.
        if (D25Common.isInternetConnected()) {
            AdmobBanner.initAdmobBanner();
            AdmobInterstitial.initializeAdmob(new ID25InterstitialsDelegate() {
                @Override
                public void onInterstitialShowed() {
                    D25Main.interstitialShowed();
                }

                // Admob failures report the ad as closed at once.
                @Override
                public void onInterstitialFailedToShow() {
                    D25Main.closeInterstitial();
                    D25Common.writeLog("Admob onInterstitialFailedToShow");
                }

                @Override
                public void onInterstitialClosed() {
                    D25Main.closeInterstitial();
                }
            });
            // Rewarded outcomes, close or failure, both reach onRewardedVideoCloseCallback; the
            // showed event needs no action.
            AdmobRewarded.initialize(new ID25RewardedVideoDelegate() {
                @Override
                public void onRewardedVideoShowed() {

                }

                @Override
                public void onRewardedVideoFailedToShow() {
                    D25Main.closeRewardedVideo();
                }

                @Override
                public void onRewardedVideoClosed() {
                    D25Main.closeRewardedVideo();
                }
            });

            TappxInterstitial.initialize(new ID25InterstitialsDelegate() {
                @Override
                public void onInterstitialShowed() {
                    D25Main.interstitialShowed();
                }

                // Tappx failures only log; if a show was attempted, the three-second fallback
                // reports the close.
                @Override
                public void onInterstitialFailedToShow() {
                    D25Common.writeLog("Tappx onInterstitialFailedToShow");
                }

                @Override
                public void onInterstitialClosed() {
                    D25Main.closeInterstitial();
                }
            });
        }
    }


    /**
     * currentState is the int code from D25AdDefs; an unknown code maps to NONE, which takes the
     * non-init path and may still show an ad.
     */
    public static void showInterstitial(int currentState) {
        D25Common.writeLog("Show interstitial");
        if (D25AdDefs.eAdsShowInAppState.ADS_ON_INIT.getIntValue() == currentState) {
            mAdsCurrentState = D25AdDefs.eAdsShowInAppState.ADS_ON_INIT;
        }
        else if (D25AdDefs.eAdsShowInAppState.ADS_ON_GAME.getIntValue() == currentState) {
            mAdsCurrentState = D25AdDefs.eAdsShowInAppState.ADS_ON_GAME;
        }
        else if (D25AdDefs.eAdsShowInAppState.ADS_ON_EXIT.getIntValue() == currentState) {
            mAdsCurrentState = D25AdDefs.eAdsShowInAppState.ADS_ON_EXIT;
        }
        else {
            mAdsCurrentState = D25AdDefs.eAdsShowInAppState.NONE;
        }
        boolean willShowAd = false;

        mCountShowAdOnGame++;
        // Throttled in-game request: the close callback fires immediately, so the game gets the
        // same signal as after a real ad.
        if (mAdsCurrentState == D25AdDefs.eAdsShowInAppState.ADS_ON_GAME && mCountShowAdOnGame <= MAX_COUNT_SHOW_AD) {

            closeInterstitial();
        }
        else {
            mCountShowAdOnGame = 0;

            // ON_INIT shows only Admob and leaves mShouldShowTappx unchanged.
            if (mAdsCurrentState == D25AdDefs.eAdsShowInAppState.ADS_ON_INIT) {
                if (AdmobInterstitial.isInterstitialAvailable()) {

                    D25AnalyticsEvents.getInstance(D25Common.CocosActivity).sendGoogleAnalyticsEvent("Show interstitial", "Admob", mAdsCurrentState.toString(), mAdsCurrentState.toString());
                    willShowAd = true;
                    AdmobInterstitial.showInterstitial();
                }
            }
            else {
                // mShouldShowTappx alternates networks: after Admob shows it becomes true so
                // Tappx is tried next; after Tappx it becomes false.
                if (mShouldShowTappx) {
                    if (TappxInterstitial.isAvailable()) {
                        D25Common.writeLog("Going to show Tappx");
                        D25AnalyticsEvents.getInstance(D25Common.CocosActivity).sendGoogleAnalyticsEvent("Show interstitial", "Tappx", mAdsCurrentState.toString(), mAdsCurrentState.toString());
                        willShowAd = true;
                        TappxInterstitial.show();
                        mShouldShowTappx = false;
                    }
                    else if (AdmobInterstitial.isInterstitialAvailable()) {
                        D25AnalyticsEvents.getInstance(D25Common.CocosActivity).sendGoogleAnalyticsEvent("Show interstitial", "Admob", mAdsCurrentState.toString(), mAdsCurrentState.toString());
                        willShowAd = true;
                        AdmobInterstitial.showInterstitial();
                        mShouldShowTappx = true;
                    }
                }
                else {
                    if (AdmobInterstitial.isInterstitialAvailable()) {
                        D25AnalyticsEvents.getInstance(D25Common.CocosActivity).sendGoogleAnalyticsEvent("Show interstitial", "Admob", mAdsCurrentState.toString(), mAdsCurrentState.toString());
                        willShowAd = true;
                        AdmobInterstitial.showInterstitial();
                        mShouldShowTappx = true;
                    }
                }
            }
            if (willShowAd) {
                // Fallback in case the ad never reports being shown
                ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
                // If the ad opens within three seconds, its showed callback cancels this task;
                // otherwise the task clears the reference and sends the close callback itself.
                mFailedToShowService = scheduler.schedule(new Runnable() {

                    @Override
                    public void run() {
                        interstitialShowed();
                        D25Main.closeInterstitial();
                    }
                }, 3, TimeUnit.SECONDS);
                // The pool still runs or cancels the scheduled fallback, then its thread ends.
                scheduler.shutdown();
            }
            else {
                // No network had an ad ready, so the close callback is sent right away.
                D25Main.closeInterstitial();
            }
        }
    }

    /**
     * Cancels and forgets the pending fallback, if any; with none pending it does nothing.
     */
    private static synchronized void interstitialShowed() {
        if (mFailedToShowService != null) {
            mFailedToShowService.cancel(true);
            mFailedToShowService = null;
        }
    }

    /**
     * Every interstitial outcome ends here, notifying the native side through onAdClosedCallback.
     */
    private static void closeInterstitial() {
        D25Common.writeLog("closeInterstitial");
        onAdClosedCallback();
    }

    public static void showBanner() {
        AdmobBanner.showBanner();
    }

    public static void hideBanner() {
        AdmobBanner.hideBanner();
    }

    /**
     * Besides answering, this starts a new load when no video is ready, so a later check may
     * succeed.
     */
    public static boolean isRewardedVideoAvailable() {
        return AdmobRewarded.isRewardedVideoAvailable();
    }

    /**
     * Does nothing when no video is ready, in which case no close callback follows.
     */
    public static void showRewardedVideo() {
        AdmobRewarded.showRewardedVideo();
    }

    private static void closeRewardedVideo() {
        onRewardedVideoCloseCallback();
    }

    // ---------------- //
    // jni methods call //
    // ---------------- //

    // AdMob
    private static native void onAdClosedCallback();
    /**
     * Implemented in native code; these tell the game an interstitial or rewarded video is
     * finished.
     */
    private static native void onRewardedVideoCloseCallback();


    // ----------- //
    // Social Apis //
    // ----------- //

    public static void shareApp(String subject, String bodyMessage) {
        String linkUrl = URL_MARKET + D25Common.CocosActivity.getPackageName(); // market URL of our application

        D25Social.onShare(subject, bodyMessage, linkUrl);
    }

    public static void rateApp() {
        D25Social.onRate(D25Common.CocosActivity.getPackageName());
    }

}
