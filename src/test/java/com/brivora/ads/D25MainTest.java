/*
 * Checks what D25Main's calls give the game when stub ad SDKs always fill: which interstitial
 * shows, when onAdClosedCallback fires, where the banner sits, how the rewarded video reloads, the
 * share and rate intents, and when analytics hits are dispatched. Stub ads log each show under the
 * Ads tag at once, but post their open and close to the main looper. So a count checked before
 * idle() shows only the callbacks D25Main made synchronously.
 */
package com.brivora.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brivora.D25Main;
import com.brivora.analytics.D25AnalyticsEvents;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.cpp.ShadowD25Main;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's calls to D25Main on a device that is online at start. Static state of D25Main lives
 * on from test to test, so each test works from where an earlier one may have left it.
 */
@RunWith(RobolectricTestRunner.class)
public class D25MainTest {
    private static final String ADMOB = "YOUR_ADMOB_INTERSTITIAL_ID";
    private static final String TAPPX = "YOUR_TAPPX_KEY";

    private Cocos2dxActivity activity;

    @Before
    public void startOnline() {
        ShadowD25Main.reset();
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        D25Main.initialize(activity);
        // Runs the loads the stub ads posted, so every ad is loaded when a test begins.
        idle();
    }

    @Test
    public void startSetsUpEveryModule() {
        assertTrue(AdmobInterstitial.isInterstitialAvailable());
        assertTrue(TappxInterstitial.isAvailable());
        assertTrue(D25Main.isRewardedVideoAvailable());
        assertEquals(1, logs("Chartboost", "started with app id YOUR_CHARTBOOST_APP_ID").size());
    }

    @Test
    public void initInterstitialShowsAdmobAndClosesOnceAfterTheAd() {
        D25Main.showInterstitial(D25AdDefs.eAdsShowInAppState.ADS_ON_INIT.getIntValue());
        // Still zero because the stub posts the close, although show() has already logged the ad
        // as shown.
        assertEquals(0, ShadowD25Main.adClosedCount());
        assertEquals(List.of(ADMOB), shownInterstitials());

        idle();
        assertEquals(1, ShadowD25Main.adClosedCount());
    }

    @Test
    public void inGameOnlyEveryThirdRequestShowsAnAd() {
        // The baseline count is taken after this exit ad and its close, and the logs are cleared,
        // so the checks below see only the in-game requests.
        D25Main.showInterstitial(D25AdDefs.eAdsShowInAppState.ADS_ON_EXIT.getIntValue());
        idle();
        int closed = ShadowD25Main.adClosedCount();
        ShadowLog.clear();

        int inGame = D25AdDefs.eAdsShowInAppState.ADS_ON_GAME.getIntValue();
        D25Main.showInterstitial(inGame);
        D25Main.showInterstitial(inGame);
        // The first two in-game requests report a close at once, before any idle, and show
        // nothing. The third shows an ad, and its close waits for the looper.
        assertEquals(closed + 2, ShadowD25Main.adClosedCount());
        assertTrue(shownInterstitials().isEmpty());

        D25Main.showInterstitial(inGame);
        assertEquals(closed + 2, ShadowD25Main.adClosedCount());
        assertEquals(1, shownInterstitials().size());
        idle();
        assertEquals(closed + 3, ShadowD25Main.adClosedCount());
    }

    @Test
    public void shownInterstitialsAlternateAdmobAndTappxUnlessTappxHasNoAd() {
        int onExit = D25AdDefs.eAdsShowInAppState.ADS_ON_EXIT.getIntValue();
        for (int i = 0; i < 3; i++) {
            D25Main.showInterstitial(onExit);
            idle();
        }
        List<String> shown = shownInterstitials();
        assertEquals(3, shown.size());
        // With three exit ads the order is A, B, A: the first and third match and the second
        // differs.
        assertNotEquals(shown.get(0), shown.get(1));
        assertEquals(shown.get(0), shown.get(2));
        assertTrue(shown.contains(ADMOB) && shown.contains(TAPPX));
        assertEquals(3, ShadowD25Main.adClosedCount());

        // If the third ad was Tappx, the next turn is Admob, so one more ad is shown to make the
        // following turn Tappx's. If the third was Admob, the next turn is already Tappx's.
        if (shown.get(2).equals(TAPPX)) {
            D25Main.showInterstitial(onExit);
            idle();
        }
        // Tappx's turn, but it has no ad
        TappxInterstitial.mIsAvailable = false;
        ShadowLog.clear();
        D25Main.showInterstitial(onExit);
        idle();
        assertEquals(List.of(ADMOB), shownInterstitials());
    }

    @Test
    public void closesAfterThreeSecondsWhenTheAdNeverOpens() throws InterruptedException {
        D25Main.showInterstitial(D25AdDefs.eAdsShowInAppState.ADS_ON_INIT.getIntValue());
        // The main looper is not idled while sleeping, so the stub's posted close cannot run. The
        // one close seen between 2.5 and 4 seconds therefore comes from a delay that does not run
        // on that looper.
        Thread.sleep(2500);
        assertEquals(0, ShadowD25Main.adClosedCount());
        Thread.sleep(1500);
        assertEquals(1, ShadowD25Main.adClosedCount());
        // Lets the stub's queued open and close run before the test ends; what they add is not
        // checked.
        idle();
    }

    @Test
    public void bannerIsLaidOverTheGameHiddenUntilShown() {
        AdView banner = AdmobBanner.mAdView;
        assertSame(activity.findViewById(android.R.id.content), banner.getParent());
        assertEquals(View.GONE, banner.getVisibility());

        // No idle is needed here: the test runs on the main thread, where runOnUiThread applies
        // the change at once.
        D25Main.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        D25Main.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void rewardedVideoClosesOnceAndTheNextOneLoads() {
        assertTrue(D25Main.isRewardedVideoAvailable());
        D25Main.showRewardedVideo();
        idle();
        assertEquals(1, ShadowD25Main.rewardedVideoClosedCount());
        // Still available because the idle that ran the close also ran the next load posted during
        // it.
        assertTrue(D25Main.isRewardedVideoAvailable());
    }

    @Test
    public void shareSendsBodyAndStoreLinkThroughAChooser() {
        D25Main.shareApp("New game", "Play with me");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("New game", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Play with me"));
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.prinevel.matchthebirds"));
    }

    @Test
    public void rateOpensTheStorePage() {
        D25Main.rateApp();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.prinevel.matchthebirds", view.getDataString());
    }

    @Test
    public void shownInterstitialsAreTrackedAndDispatchedOnDestroy() throws Exception {
        // Flush what earlier tests queued, then start over as a new process would.
        D25Main.destroy();
        // Nulling the singleton by reflection makes getInstance build a fresh one, as a new
        // process would.
        Field instance = D25AnalyticsEvents.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ShadowLog.clear();

        D25Main.showInterstitial(D25AdDefs.eAdsShowInAppState.ADS_ON_INIT.getIntValue());
        idle();
        // Null and empty arguments come out as the defaults in the second expected hit. Nothing is
        // logged yet, because hits wait in the queue until they are dispatched.
        D25AnalyticsEvents.getInstance(activity).sendGoogleAnalyticsEvent(null, "", null, "");
        assertTrue(logs("GoogleAnalytics", "").isEmpty());

        // destroy dispatches the queued hits in the order they were sent: the interstitial hit
        // first, then the default event.
        D25Main.destroy();
        assertEquals(List.of(
                "hit {tracker=UA-XXXXXXXX-X, screen=Show interstitial, category=Admob, action=ADS_ON_INIT, label=ADS_ON_INIT}",
                "hit {tracker=UA-XXXXXXXX-X, screen=default screen, category=default category, action=default action, label=default label}"),
                logs("GoogleAnalytics", ""));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag, String prefix) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    private static List<String> shownInterstitials() {
        List<String> adUnits = new ArrayList<>();
        // Keeps only interstitial lines. Stripping the prefix leaves the ad unit id, which ADMOB
        // and TAPPX are compared against.
        for (String message : logs("Ads", "interstitial shown: ")) {
            adUnits.add(message.substring("interstitial shown: ".length()));
        }
        return adUnits;
    }
}
