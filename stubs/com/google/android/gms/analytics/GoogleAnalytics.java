package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics, whose service is not reachable here: hits wait in a local queue,
 * and dispatchLocalHits hands each one on by writing it to android.util.Log, then empties it.
 */
public class GoogleAnalytics {
    private static final String TAG = "GoogleAnalytics";
    private static GoogleAnalytics sInstance = null;

    private final List<Map<String, String>> mLocalHits = new ArrayList<Map<String, String>>();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    synchronized void queueHit(Map<String, String> hit) {
        mLocalHits.add(hit);
    }

    public synchronized void dispatchLocalHits() {
        for (Map<String, String> hit : mLocalHits) {
            Log.i(TAG, "hit " + hit);
        }
        mLocalHits.clear();
    }
}
