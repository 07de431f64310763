/*
 * Shared state and helpers for the library: the Cocos activity that every module uses for context
 * and UI-thread work, a connectivity check, and logging that stays silent unless DEBUG_ON is set.
 */
package com.brivora;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class D25Common {

    private static String DEBUG_TAG = "D-25";
    private static boolean DEBUG_ON = false;

    /**
     * Set by D25Main.initialize; must be non-null before any other call here or in the ad modules.
     */
    public static Cocos2dxActivity CocosActivity = null;

    public static boolean isInternetConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) CocosActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public static void writeLog(String msg) {
        if (DEBUG_ON) {
            Log.i(DEBUG_TAG, msg);
        }
    }

}
