package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;

/** Stand-in for the ad SDK: what a shown rewarded ad reports. */
public interface ATRewardVideoAutoEventListener {
    void onReward(ATAdInfo info);

    void onRewardedVideoAdClosed(ATAdInfo info);
}
