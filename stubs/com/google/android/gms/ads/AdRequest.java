package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad request; with no ad server there is nothing to target, so a
 * request carries no options.
 */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
