/*
 * Starts the Chartboost SDK with the fixed app id and signature, then forwards onCreate for the
 * shared activity; nothing happens if either value is empty. D25Main calls it only while online.
 */
package com.brivora.ads;

import com.chartboost.sdk.Chartboost;
import com.brivora.D25Common;

public class ChartboostPromotion {
    private static final String APP_ID = "YOUR_CHARTBOOST_APP_ID";
    private static final String APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";

    public static void initialize() {
        if (!APP_ID.isEmpty() && APP_ID != null && !APP_SIGNATURE.isEmpty() && APP_SIGNATURE != null) {
            D25Common.writeLog("Chartboost initialized");

            Chartboost.startWithAppId(D25Common.CocosActivity, APP_ID, APP_SIGNATURE);
            Chartboost.onCreate(D25Common.CocosActivity);
        }
    }

}
