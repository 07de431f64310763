package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for a Google Analytics tracker: each sent hit is queued in its GoogleAnalytics with the
 * tracking id and the screen name set at the time.
 */
public class Tracker {
    private final GoogleAnalytics mAnalytics;
    private final String mTrackingId;
    private String mScreenName = null;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        mAnalytics = analytics;
        mTrackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> fields) {
        Map<String, String> hit = new LinkedHashMap<String, String>();
        hit.put("tracker", mTrackingId);
        hit.put("screen", mScreenName);
        hit.putAll(fields);
        mAnalytics.queueHit(hit);
    }
}
