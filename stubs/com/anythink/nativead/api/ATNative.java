package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/** Stand-in for the ad SDK: requests a native ad, which loads at once. */
public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        if (ATSDK.isLoadFailure()) {
            listener.onNativeAdLoadFail(new AdError("no ad to serve"));
        } else {
            nativeAd = new NativeAd(placementId);
            listener.onNativeAdLoaded();
        }
    }

    /** Hands out the loaded ad once. */
    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }
}
