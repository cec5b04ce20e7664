/*
 * Groups the app's use of the ad SDK behind one shared instance, with each ad kind following its
 * own order of calls. The SDK is started with a fixed app id and key. The splash ad must be built
 * by initSplashAd before loadSplashAd or showSplashAd use the stored splashAd, and the dismiss
 * event runs the callback that showSplashAd stored. Native ads are requested one per call and kept
 * until destroyAllNativeAds destroys them. Rewarded ads are loaded by the SDK after
 * initAutoLoadRewardAds, and each show routes its reward to the stored listener.
 */
package com.calnezo.start;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativeView;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.test.ad.demo.util.PlacementIdUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One place for the ad SDK: its start, the splash ad, native ads and the auto-loading rewarded ads.
 * A reward goes to the one listener set last.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    private static final String APP_ID = "a_health_app";
    private static final String APP_KEY = "k_health_app";
    /**
     * Created when the class loads, so every caller of getInstance shares the same splash ad,
     * native list and reward listener.
     */
    private static final AdManager INSTANCE = new AdManager();

    private ATSplashAd splashAd;
    /**
     * Set by showSplashAd and run by onAdDismiss; it is not cleared after it runs.
     */
    private Runnable onSplashEnd;
    /**
     * Holds every native ad that has loaded and rendered, until destroyAllNativeAds.
     */
    private final List<NativeAd> nativeAds = new ArrayList<>();
    private OnRewardListener onRewardListener;

    public interface OnRewardListener {
        void onRewardReceived(ATAdInfo adInfo);
    }

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void initWithActivitySDK(Activity activity) {
        // The application context is passed rather than the activity, so the SDK does not hold the
        // calling screen.
        ATSDK.init(activity.getApplicationContext(), APP_ID, APP_KEY);
    }

    public void initSplashAd(Activity activity) {
        // Uses the "All" entry of the splash placement map; a missing key gives a null placement
        // id.
        String placementId = PlacementIdUtil.getSplashPlacements(activity).get("All");
        splashAd = new ATSplashAd(activity, placementId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "splash ad loaded");
            }

            @Override
            public void onNoAdError(AdError error) {
                Log.d(TAG, "splash ad failed: " + error.getDesc());
            }

            @Override
            public void onAdShow(ATAdInfo info) {
                Log.d(TAG, "splash ad shown: " + info);
            }

            // Only the dismiss event moves the app on. A failed load just logs, so callers check
            // isSplashReady before showing.
            @Override
            public void onAdDismiss(ATAdInfo info) {
                if (onSplashEnd != null) {
                    onSplashEnd.run();
                }
            }
        });
    }

    public void loadSplashAd(Activity activity) {
        // Needs initSplashAd to have run first, since splashAd is only assigned there.
        splashAd.loadAd();
    }

    public boolean isSplashReady() {
        // The null check lets this be asked before initSplashAd has run.
        return splashAd != null && splashAd.isAdReady();
    }

    /** Shows the loaded splash ad in the container; onEnd runs when the ad ends by itself. */
    public void showSplashAd(Activity activity, ViewGroup container, Runnable onEnd) {
        // Stored before show, so the dismiss callback finds the new Runnable rather than one from
        // an earlier show.
        onSplashEnd = onEnd;
        splashAd.show(activity, container);
    }

    public void initNativeAd(Activity activity, String placementId, ATNativeView nativeView) {
        // A one-slot array lets the listener, built inside the constructor call, reach the
        // ATNative that is assigned only after that call returns.
        ATNative[] request = new ATNative[1];
        request[0] = new ATNative(activity, placementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // The loaded ad is rendered into the given view and kept in the list so it can be
                // destroyed later.
                NativeAd nativeAd = request[0].getNativeAd();
                nativeAd.renderAdContainer(nativeView);
                nativeAds.add(nativeAd);
            }

            @Override
            public void onNativeAdLoadFail(AdError error) {
                Log.d(TAG, "native ad failed: " + error.getDesc());
            }
        });
        request[0].makeAdRequest();
    }

    public void destroyAllNativeAds() {
        for (NativeAd nativeAd : nativeAds) {
            nativeAd.destroy();
        }
        // Clearing after destroying means a second call does nothing.
        nativeAds.clear();
    }

    public void initAutoLoadRewardAds(Activity activity, String[] placementIds) {
        // After this the SDK keeps loading the given placements by itself; both callbacks only
        // log.
        ATRewardVideoAutoAd.init(activity, placementIds, new ATRewardVideoAutoLoadListener() {
            @Override
            public void onRewardVideoAutoLoaded(String placementId) {
                Log.d(TAG, "rewarded ad loaded: " + placementId);
            }

            @Override
            public void onRewardVideoAutoLoadFail(String placementId, AdError error) {
                Log.d(TAG, "rewarded ad failed: " + placementId + " " + error.getDesc());
            }
        });
    }

    public void setOnRewardListener(OnRewardListener listener) {
        onRewardListener = listener;
    }

    /** Drops the listener unless another has been set since, so a gone screen is not kept. */
    public void removeOnRewardListener(OnRewardListener listener) {
        // Compared by identity, so a screen only clears its own listener and never one set after
        // it.
        if (onRewardListener == listener) {
            onRewardListener = null;
        }
    }

    public boolean isRewardAdReady(String placementId) {
        return ATRewardVideoAutoAd.isAdReady(placementId);
    }

    public void showRewardAd(Activity activity, String placementId) {
        ATRewardVideoAutoAd.show(activity, placementId, new ATRewardVideoAutoEventListener() {
            @Override
            public void onReward(ATAdInfo info) {
                // The field is read when the reward arrives, not when show is called. The listener
                // set at that moment gets the reward, and with none set the reward is dropped.
                if (onRewardListener != null) {
                    onRewardListener.onRewardReceived(info);
                }
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo info) {
                Log.d(TAG, "rewarded ad closed: " + info);
            }
        });
    }
}
