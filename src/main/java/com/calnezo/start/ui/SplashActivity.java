/*
 * Routes the app's first screen by a boolean flag kept in the "NB_FIRST_START" preferences. When
 * the flag is unset or true, a non-cancelable privacy dialog is shown; accepting stores false and
 * opens an activity named only by string, while declining opens a second warning dialog that can
 * return to the first one or close the screen. On later launches it initialises AdManager, starts
 * loading a splash ad, then polls every 500 ms until the ad is ready or the retries run out. The
 * main-thread handler is shared between that polling and onDestroy, which clears its queue.
 */
package com.calnezo.start.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calnezo.start.AdManager;
import com.calnezo.start.R;
import com.test.ad.demo.util.PlacementIdUtil;
import com.test.ad.demo.util.SDKUtil;

public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity";

    /**
     * Bound to the main looper, so every poll in showAd runs on the UI thread and may start
     * activities directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The finish dialog's return button reshows the same privacyDialog instance, so that dialog
     * keeps its view and listeners rather than being rebuilt.
     */
    private AlertDialog privacyDialog, finishDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        isFirstStart();
    }


    //判断是否是第一次启动
    private void isFirstStart() {
        SharedPreferences pref = getSharedPreferences("NB_FIRST_START", MODE_PRIVATE);
        // A missing key reads as true, so a fresh install or cleared app data counts as a first
        // start.
        boolean isFirstStartup = pref.getBoolean("FIRST_START", true);
        if (isFirstStartup) {
            //统一提示同意隐私弹窗
            showPrivacyDialog(pref);
        } else {
            pref.edit().putBoolean("FIRST_START", false).apply();
            // SDK init, splash init and load run in this order and before showAd, so the first
            // readiness check already has a load in progress.
            AdManager.getInstance().initWithActivitySDK(this);
            AdManager.getInstance().initSplashAd(this);
            AdManager.getInstance().loadSplashAd(this);
            showAd();
        }
    }


    //隐私弹窗
    private void showPrivacyDialog(SharedPreferences pref) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show, null);
        // With setCancelable(false), back presses and outside touches do nothing; the user has to
        // press a button.
        privacyDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false)
                .create();
        privacyDialog.show();
        if (privacyDialog.getWindow() != null) {
            privacyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            privacyDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        }
        TextView confirm = view.findViewById(R.id.but_ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is written only on accept; leaving through the warning dialog keeps it
                // true, so the privacy dialog returns on the next launch.
                pref.edit().putBoolean("FIRST_START", false).apply();
                privacyDialog.dismiss();
                Intent intent = new Intent();
                // After consent, the target activity is named by a class-name string and the ad
                // flow is not started on this launch.
                intent.setComponent(new ComponentName(SplashActivity.this.getPackageName(), "com.quararex.ChoseActivity"));
                startActivity(intent);
                SplashActivity.this.finish();
            }
        });
        TextView cancel = view.findViewById(R.id.but_return);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //二次警示弹窗
                privacyDialog.dismiss();
                showFinishDialog();
            }
        });

        TextView yonghu = view.findViewById(R.id.YongHu);
        yonghu.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        yonghu.getPaint().setAntiAlias(true);//抗锯齿
        yonghu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ProtocolActivity receives type 2 for the YongHu link and 1 for the YinSi link.
                openProtocolActivity(2);

            }
        });

        TextView yinsi = view.findViewById(R.id.YinSi);
        yinsi.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        yinsi.getPaint().setAntiAlias(true);//抗锯齿
        yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openProtocolActivity(1);
            }
        });
    }

    //二次警示弹窗
    private void showFinishDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_finish, null);
        finishDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false)
                .create();
        finishDialog.show();
        if (finishDialog.getWindow() != null) {
            finishDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            finishDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        }
        view.findViewById(R.id.but_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishDialog.dismiss();
                // Only hidden by the earlier dismiss, so show() brings the same dialog back with
                // its buttons still working.
                privacyDialog.show();
            }
        });
        view.findViewById(R.id.but_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishDialog.dismiss();
                finish();
            }
        });
    }


    //协议跳转
    private void openProtocolActivity(int type) {
        Intent intent = new Intent(SplashActivity.this, ProtocolActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }


    private void showAd() {
        handler.postDelayed(new Runnable() {
            // Lives in the single Runnable that reposts itself, so the retry count carries over
            // from one check to the next.
            int index = 0;

            @Override
            public void run() {
                if (AdManager.getInstance().isSplashReady()) {
                    Intent intent = new Intent(SplashActivity.this, SplashAdShowActivity.class);
                    // The ad screen gets the entry stored under the key "All" in the splash
                    // placement map.
                    intent.putExtra("placementId", PlacementIdUtil.getSplashPlacements(SplashActivity.this).get("All"));
                    startActivity(intent);
                    SplashActivity.this.finish();
                } else {
                    // Checks run at 500 ms and then after five 500 ms reposts, six in all; if none
                    // succeeds, the target activity opens at about 3000 ms.
                    if (index < 5) {
                        index++;
                        handler.postDelayed(this, 500);
                    } else {
                        //超时，进入目标页面
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(SplashActivity.this.getPackageName(), SDKUtil.getTargetActivity(SplashActivity.this)));
                        startActivity(intent);
                        SplashActivity.this.finish();
                    }

                }
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        // A pending check must not open the next screen once this one is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
