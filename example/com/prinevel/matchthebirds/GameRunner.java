/*
 * Plays the game's side of D25Main once under Robolectric and prints a trace instead of asserting.
 * play builds AppActivity, whose creation initializes D25Main, then makes each call the game would
 * make; after every call, print drains the main looper and reports the new Ads log lines,
 * ShadowD25Main's close counts, the banner state and any started activity. The counts are zeroed
 * after each line and adLogsSeen skips log lines already printed, so each line covers one call
 * only.
 */
package com.prinevel.matchthebirds;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import com.brivora.D25Main;
import com.google.android.gms.ads.AdView;

import org.cocos2dx.cpp.ShadowD25Main;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game's part under Robolectric: starts its activity, makes the calls its C++ code makes
 * and prints, after each, what came back to the game. Run with: mvn -q -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
public class GameRunner {
    private AppActivity activity;
    /**
     * Index into the Ads log of the first line not yet printed; nothing in this class clears that
     * log, so it only grows and the index stays within it.
     */
    private int adLogsSeen = 0;

    @Test
    public void play() {
        ShadowD25Main.reset();
        // setup runs create, start and resume, so onCreate has already called D25Main.initialize
        // before the first print.
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        activity = game.get();
        print("initialize", "");

        int[] states = {1, 2, 2, 2, 3};
        for (int state : states) {
            D25Main.showInterstitial(state);
            print("showInterstitial(" + state + ")", "");
        }

        D25Main.showBanner();
        print("showBanner()", "");
        D25Main.hideBanner();
        print("hideBanner()", "");

        print("isRewardedVideoAvailable()", " returned " + D25Main.isRewardedVideoAvailable());
        D25Main.showRewardedVideo();
        print("showRewardedVideo()", "");

        D25Main.shareApp("New game", "Play with me");
        print("shareApp(...)", "");
        D25Main.rateApp();
        print("rateApp()", "");

        // Taking the activity to destroy runs onDestroy and so D25Main.destroy; the analytics hits
        // it dispatches and the Chartboost lines are printed once, after the per-call lines.
        game.pause().stop().destroy();
        print("destroy", "");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalytics")) {
            System.out.println("  analytics " + item.msg);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Chartboost")) {
            System.out.println("  chartboost " + item.msg);
        }
    }

    // Runs what the call posted, then prints one line of what the game got back since the last one.
    private void print(String call, String result) {
        // Idling first runs what the call posted to the main looper, such as the stub ads' open
        // and close callbacks, so the line sees their effect.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder line = new StringBuilder(call + ":" + result);
        List<ShadowLog.LogItem> adLogs = ShadowLog.getLogsForTag("Ads");
        for (ShadowLog.LogItem item : adLogs.subList(adLogsSeen, adLogs.size())) {
            line.append(" [").append(item.msg).append("]");
        }
        adLogsSeen = adLogs.size();
        line.append(" onAdClosedCallback x").append(ShadowD25Main.adClosedCount());
        line.append(", onRewardedVideoCloseCallback x").append(ShadowD25Main.rewardedVideoClosedCount());
        line.append(", banner ").append(bannerVisibility());
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // printed once. A share arrives as a chooser wrapping the send intent in EXTRA_INTENT, and
        // a rate as a plain view intent, shown by its data URI.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            line.append(", started ").append(started.getAction());
            if (inner != null) {
                line.append(" of ").append(inner.getAction()).append(" \"")
                        .append(inner.getStringExtra(Intent.EXTRA_TEXT).replace('\n', ' ')).append('"');
            }
            else {
                line.append(' ').append(started.getDataString());
            }
        }
        System.out.println(line);
        // Zeroing here makes the next line's counts belong to the next call alone.
        ShadowD25Main.reset();
    }

    /**
     * Gives absent when no AdView was ever added, as after an offline start; otherwise it gives
     * the first AdView's visibility.
     */
    private String bannerVisibility() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdView) {
                return content.getChildAt(i).getVisibility() == View.VISIBLE ? "visible" : "hidden";
            }
        }
        return "absent";
    }
}
