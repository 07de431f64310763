/*
 * Keeps one Admob banner view on the game's activity. initAdmobBanner builds it on the UI thread,
 * hidden and pinned bottom-centre over the content, and starts a load. showBanner and hideBanner
 * only switch its visibility on the UI thread, and they do nothing while mAdView is still null.
 */
package com.brivora.ads;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.brivora.D25Common;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Wraps one Admob banner laid over the bottom of the game's view; it stays hidden until
 * showBanner. Without initAdmobBanner (offline at start) showing and hiding do nothing.
 */
public class AdmobBanner {
    private static final String BANNER_ID = "YOUR_ADMOB_BANNER_ID";

    /**
     * Package-visible so that tests can clear it. It stays null until the init runnable has run.
     */
    static AdView mAdView = null;

    public static void initAdmobBanner() {
        D25Common.CocosActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mAdView = new AdView(D25Common.CocosActivity);
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.setAdUnitId(BANNER_ID);
                // GONE rather than INVISIBLE, so the hidden banner takes no layout space.
                mAdView.setVisibility(View.GONE);

                D25Common.CocosActivity.addContentView(mAdView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mAdView.loadAd(adRequest);
            }
        });
    }

    public static void showBanner() {
        setBannerVisibility(View.VISIBLE);
    }

    public static void hideBanner() {
        setBannerVisibility(View.GONE);
    }

    private static void setBannerVisibility(final int visibility) {
        // Called from the UI thread, runOnUiThread makes the change at once, which is why tests
        // see it without idling. From another thread it is queued behind any pending init
        // runnable.
        D25Common.CocosActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mAdView != null) {
                    mAdView.setVisibility(visibility);
                }
            }
        });
    }
}
