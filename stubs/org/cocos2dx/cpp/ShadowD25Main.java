package org.cocos2dx.cpp;

import com.brivora.D25Main;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's C++ side, which implements D25Main's native callbacks: a Robolectric
 * shadow (registered in robolectric.properties) that counts each callback the game receives.
 */
@Implements(D25Main.class)
public class ShadowD25Main {
    private static final AtomicInteger sAdClosed = new AtomicInteger();
    private static final AtomicInteger sRewardedVideoClosed = new AtomicInteger();

    @Implementation
    protected static void onAdClosedCallback() {
        sAdClosed.incrementAndGet();
    }

    @Implementation
    protected static void onRewardedVideoCloseCallback() {
        sRewardedVideoClosed.incrementAndGet();
    }

    public static int adClosedCount() {
        return sAdClosed.get();
    }

    public static int rewardedVideoClosedCount() {
        return sRewardedVideoClosed.get();
    }

    // Robolectric resets no custom shadow by itself: tests call this first.
    public static void reset() {
        sAdClosed.set(0);
        sRewardedVideoClosed.set(0);
    }
}
