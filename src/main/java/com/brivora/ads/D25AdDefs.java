/*
 * Defines the interstitial placement states whose int codes the game passes to
 * D25Main.showInterstitial.
 */
package com.brivora.ads;

public class D25AdDefs {
    public static int showAdCounter = 0;


    /**
     * Each constant supplies its own int and string through the abstract methods; D25Main matches
     * incoming ints with getIntValue (0 to 3) and sends toString(), the constant name, in
     * analytics events rather than getStringValue. A new state also needs a branch in
     * showInterstitial, or it maps to NONE.
     */
    public enum eAdsShowInAppState {
        NONE {
            @Override
            public int getIntValue() {
                return 0;
            }

            @Override
            public String getStringValue() {
                return "stateNone";
            }
        },
        ADS_ON_INIT {
            @Override
            public int getIntValue() {
                return 1;
            }

            @Override
            public String getStringValue() {
                return "stateOnInit";
            }
        },
        ADS_ON_GAME {
            @Override
            public int getIntValue() {
                return 2;
            }

            @Override
            public String getStringValue() {
                return "stateOnPlay";
            }
        },
        ADS_ON_EXIT {
            @Override
            public int getIntValue() {
                return 3;
            }

            @Override
            public String getStringValue() {
                return "stateOnExit";
            }
        };
        public abstract int getIntValue();
        public abstract String getStringValue();
    }

}
