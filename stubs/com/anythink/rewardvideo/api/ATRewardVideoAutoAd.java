/*
 * Unlike the real SDK, which loads over the network, this stub answers init at once and rewards
 * and closes within show.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ad SDK's auto-loading rewarded ads: each placement loads at once and again after
 * each show; a shown ad grants its reward and closes.
 */
public class ATRewardVideoAutoAd {
    private static final Set<String> ready = new HashSet<>();

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        for (String placementId : placementIds) {
            if (load(placementId)) {
                listener.onRewardVideoAutoLoaded(placementId);
            } else {
                listener.onRewardVideoAutoLoadFail(placementId, new AdError("no ad to serve"));
            }
        }
    }

    public static boolean isAdReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
        if (!ready.remove(placementId)) {
            return;
        }
        ATAdInfo info = new ATAdInfo(placementId);
        listener.onReward(info);
        listener.onRewardedVideoAdClosed(info);
        load(placementId);
    }

    private static boolean load(String placementId) {
        if (ATSDK.isLoadFailure()) {
            ready.remove(placementId);
            return false;
        }
        ready.add(placementId);
        return true;
    }
}
