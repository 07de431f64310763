package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad sizes, in dp; only the banner size is used.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int mWidth;
    final int mHeight;

    private AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }
}
