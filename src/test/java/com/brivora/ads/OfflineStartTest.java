/*
 * Checks that D25Main started with no network sets up no ad module and no Chartboost, yet every
 * call still returns, and an interstitial request still closes at once, so the game is not left
 * waiting.
 */
package com.brivora.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.brivora.D25Main;

import org.cocos2dx.cpp.ShadowD25Main;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OfflineStartTest {

    @Test
    public void offlineStartSetsUpNothingAndEveryCallStillReturns() {
        // A new process has no ad objects; other tests in this JVM leave theirs behind.
        AdmobBanner.mAdView = null;
        AdmobInterstitial.mInterstitialAd = null;
        AdmobRewarded.mRewardedVideo = null;
        TappxInterstitial.mAdInterstitial = null;
        ShadowD25Main.reset();

        Cocos2dxActivity activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline. It must be set before initialize,
        // which reads it during start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        D25Main.initialize(activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AdmobInterstitial.isInterstitialAvailable());
        assertFalse(TappxInterstitial.isAvailable());
        assertFalse(D25Main.isRewardedVideoAvailable());
        assertTrue(ShadowLog.getLogsForTag("Chartboost").isEmpty());

        D25Main.showInterstitial(D25AdDefs.eAdsShowInAppState.ADS_ON_INIT.getIntValue());
        // Counted without idling: with no ad to show, the close is reported synchronously.
        assertEquals(1, ShadowD25Main.adClosedCount());
        D25Main.showBanner();
        D25Main.hideBanner();
        D25Main.showRewardedVideo();
        shadowOf(Looper.getMainLooper()).idle();
        // Still one after idling, so the banner and rewarded calls posted nothing that closes, and
        // with no video loaded there is no rewarded close either.
        assertEquals(1, ShadowD25Main.adClosedCount());
        assertEquals(0, ShadowD25Main.rewardedVideoClosedCount());
    }
}
