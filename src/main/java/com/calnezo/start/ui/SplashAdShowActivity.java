/*
 * Puts the splash ad that AdManager has already loaded into this screen's container, then starts
 * the activity whose class name SDKUtil gives and finishes itself.
 */
package com.calnezo.start.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.calnezo.start.AdManager;
import com.calnezo.start.R;
import com.test.ad.demo.util.SDKUtil;

/**
 * Shows the loaded splash ad. When it ends, by its skip control or by itself, the target screen
 * opens.
 */
public class SplashAdShowActivity extends Activity {
    private static final String TAG = "SplashAdShowActivity";

    /**
     * The skip tap and the ad's dismiss can both call jumpToTarget; this flag makes only the first
     * one start the target.
     */
    private boolean jumped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_ad_show);
        Log.d(TAG, "placementId: " + getIntent().getStringExtra("placementId"));
        ViewGroup container = findViewById(R.id.splash_ad_container);
        findViewById(R.id.splash_ad_skip).setOnClickListener(v -> jumpToTarget());
        // Assumes AdManager has built and loaded the splash ad before this screen opens.
        AdManager.getInstance().showSplashAd(this, container, this::jumpToTarget);
    }

    private void jumpToTarget() {
        if (jumped) {
            return;
        }
        jumped = true;
        Intent intent = new Intent();
        // The target is given as a class name string inside this app's own package.
        intent.setComponent(new ComponentName(getPackageName(), SDKUtil.getTargetActivity(this)));
        startActivity(intent);
        finish();
    }
}
