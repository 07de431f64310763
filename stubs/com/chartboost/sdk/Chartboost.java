package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Chartboost SDK, a promotion service that is not rebuilt here: it records the
 * start and the app id it was given, and writes both calls to android.util.Log.
 */
public class Chartboost {
    private static final String TAG = "Chartboost";
    private static String sAppId = null;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        sAppId = appId;
        Log.i(TAG, "started with app id " + appId);
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate " + activity.getClass().getName() + " for app id " + sAppId);
    }
}
