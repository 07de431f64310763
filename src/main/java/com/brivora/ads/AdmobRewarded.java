/*
 * Wraps the Admob rewarded video singleton for D25Main. initialize stores the delegate, then on
 * the UI thread fetches the instance, attaches a listener and starts the first load; the listener
 * keeps mIsAvailable in step with load, failure and open events, and reloads after each close. The
 * reward event itself is ignored, so the game only hears when a video closes.
 */
package com.brivora.ads;

import com.brivora.D25Common;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdmobRewarded {
    private static String REWARDED_VIDEO_ID = "YOUR_ADMOB_REWARDED_VIDEO_ID";

    static RewardedVideoAd mRewardedVideo = null;
    static boolean mIsAvailable = false;

    static ID25RewardedVideoDelegate mRewardedVideoDelegate = null;

    public static void initialize(ID25RewardedVideoDelegate rewardedVideoDelegate) {

        mRewardedVideoDelegate = rewardedVideoDelegate;

        // Until this task runs, mRewardedVideo is null and availability checks return false
        // without loading.
        D25Common.CocosActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mRewardedVideo = MobileAds.getRewardedVideoAdInstance(D25Common.CocosActivity);

                mRewardedVideo.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                    @Override
                    public void onRewarded(RewardItem rewardItem) {
                        // Do nothing
                    }

                    @Override
                    public void onRewardedVideoAdClosed() {
                        // The next load is requested before the delegate is told of the close.
                        requestVideo();

                        mRewardedVideoDelegate.onRewardedVideoClosed();
                    }

                    @Override
                    public void onRewardedVideoAdFailedToLoad(int errorCode) {
                        mIsAvailable = false;
                        D25Common.writeLog("Rewarded video failed to load with error: " + errorCode);
                    }

                    @Override
                    public void onRewardedVideoAdLeftApplication() {
                        // Do nothing
                    }

                    @Override
                    public void onRewardedVideoAdLoaded() {
                        mIsAvailable = true;
                        D25Common.writeLog("Rewarded video loaded");
                    }

                    @Override
                    public void onRewardedVideoAdOpened() {
                        // Cleared on open so the same video is not shown or reported ready twice.
                        mIsAvailable = false;
                        mRewardedVideoDelegate.onRewardedVideoShowed();
                    }

                    @Override
                    public void onRewardedVideoStarted() {
                        // Do nothing
                    }

                });

                //call request ad for first time
                requestVideo();

            }
        });

    }

    /**
     * Always posted to the UI thread, so the game thread can call it through
     * isRewardedVideoAvailable; the result comes back via the listener.
     */
    static void requestVideo() {
        D25Common.CocosActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Now we create the request for the rewarded video ad
                AdRequest request = new AdRequest.Builder()
                        .build();
                mRewardedVideo.loadAd(REWARDED_VIDEO_ID, request);
            }
        });
    }

    /**
     * A false answer also starts a load, so a later call may return true; repeated calls while
     * loading each request again.
     */
    public static boolean isRewardedVideoAvailable() {
        boolean ret = false;
        if (mRewardedVideo != null) {
            if (mIsAvailable) {
                ret = true;
            }
            else {
                requestVideo();
            }
        }
        return ret;
    }

    public static void showRewardedVideo() {
        D25Common.CocosActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If no video is ready this skips silently and no delegate method is called.
                if (mRewardedVideo != null && mIsAvailable)
                    mRewardedVideo.show();
            }
        });

    }
}
