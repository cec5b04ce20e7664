package com.test.ad.demo.util;

import android.content.Context;

import com.quararex.MainTabActivity;

public class SDKUtil {

    /** The screen the launch flow ends on: the main tab screen. */
    public static String getTargetActivity(Context context) {
        return MainTabActivity.class.getName();
    }
}
