package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's entry point. The ad service itself is not rebuilt: there is no network,
 * every ad loads at once and shows as a plain placeholder labelled as an ad.
 */
public class ATSDK {
    private static boolean loadFailure;

    public static void init(Context context, String appId, String appKey) {
    }

    /** For tests only: makes every later load fail, as when the service has no ad to serve. */
    public static void setLoadFailure(boolean fail) {
        loadFailure = fail;
    }

    public static boolean isLoadFailure() {
        return loadFailure;
    }

    /** The placeholder an ad shows in place of real ad content. */
    public static TextView adPlaceholder(Context context, String placementId) {
        TextView view = new TextView(context);
        view.setText("广告 AD\n" + placementId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF455A64);
        view.setPadding(24, 48, 24, 48);
        return view;
    }
}
