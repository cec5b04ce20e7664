package com.anythink.nativead.api;

import com.anythink.core.api.ATSDK;

/** Stand-in for the ad SDK: a loaded native ad, shown as a placeholder inside its ATNativeView. */
public class NativeAd {
    private final String placementId;
    private ATNativeView view;

    NativeAd(String placementId) {
        this.placementId = placementId;
    }

    public void renderAdContainer(ATNativeView view) {
        this.view = view;
        view.removeAllViews();
        view.addView(ATSDK.adPlaceholder(view.getContext(), placementId));
    }

    public void destroy() {
        if (view != null) {
            view.removeAllViews();
            view = null;
        }
    }
}
