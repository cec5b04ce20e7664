/*
 * Returns, for each ad kind (splash, native express, rewarded video), an immutable one-entry map
 * from "All" to that kind's placement id. The context argument is not read.
 */
package com.test.ad.demo.util;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

/**
 * The app's ad placements by kind; every kind has its "All" placement.
 */
public class PlacementIdUtil {

    public static Map<String, String> getSplashPlacements(Context context) {
        return Collections.singletonMap("All", "p_splash_all");
    }

    public static Map<String, String> getNativeExpressPlacements(Context context) {
        return Collections.singletonMap("All", "p_native_all");
    }

    public static Map<String, String> getRewardedVideoPlacements(Context context) {
        return Collections.singletonMap("All", "p_reward_all");
    }
}
