/*
 * Unlike the real SDK, which loads over the network, this stub calls the load callback before
 * loadAd returns and dismisses after a fixed SHOW_MILLIS.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/** Stand-in for the ad SDK's splash ad: loads at once, shows a placeholder and ends by itself. */
public class ATSplashAd {
    public static final long SHOW_MILLIS = 5000;

    private final String placementId;
    private final ATSplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        ready = !ATSDK.isLoadFailure();
        if (ready) {
            listener.onAdLoaded();
        } else {
            listener.onNoAdError(new AdError("no ad to serve"));
        }
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity, ViewGroup container) {
        ready = false;
        container.addView(ATSDK.adPlaceholder(activity, placementId),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ATAdInfo info = new ATAdInfo(placementId);
        listener.onAdShow(info);
        handler.postDelayed(() -> listener.onAdDismiss(info), SHOW_MILLIS);
    }
}
