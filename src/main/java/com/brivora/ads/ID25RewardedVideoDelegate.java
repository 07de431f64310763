package com.brivora.ads;

/**
 * Told by the rewarded video module when its video opens, fails to show or closes.
 */
public interface ID25RewardedVideoDelegate {
    void onRewardedVideoShowed();
    void onRewardedVideoFailedToShow();
    void onRewardedVideoClosed();
}
