package com.tappx;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

/**
 * Stand-in for the Tappx SDK's interstitial helper: it builds a publisher interstitial (the Google
 * Mobile Ads stand-in) for the Tappx key, reporting to the given listener, and starts loading it.
 */
public class TAPPXAdInterstitial {
    public static PublisherInterstitialAd Configure(Activity activity, String tappxKey, AdListener listener) {
        PublisherInterstitialAd interstitial = new PublisherInterstitialAd(activity);
        interstitial.setAdUnitId(tappxKey);
        interstitial.setAdListener(listener);
        interstitial.loadAd(new AdRequest.Builder().build());
        return interstitial;
    }
}
