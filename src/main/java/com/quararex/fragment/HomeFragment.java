/*
 * Home tab that starts the ad SDK through AdManager and binds a native ad to the native_ad_view
 * slot. It also wires two cards that both open an activity named by a hard-coded class string. The
 * two cards share one handler, so they differ only in their layout.
 */
package com.quararex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.anythink.nativead.api.ATNativeView;
import com.calnezo.start.AdManager;
import com.quararex.R;
import com.test.ad.demo.util.PlacementIdUtil;

public class HomeFragment extends Fragment {
    private static final String TAG = "HomeFragment";
    private ATNativeView nativeAdView;

    private CardView cardVerticalStitch;
    private CardView cardHorizontalStitch;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        nativeAdView = view.findViewById(R.id.native_ad_view);

        //初始化广告sdk
        AdManager.getInstance().initWithActivitySDK(getActivity());

        //初始化原生广告位
        String placementId = PlacementIdUtil.getNativeExpressPlacements(getActivity()).get("All");
        AdManager.getInstance().initNativeAd(getActivity(), placementId, nativeAdView);

        // 初始化CardView
        cardVerticalStitch = view.findViewById(R.id.card_vertical_stitch);
        cardHorizontalStitch = view.findViewById(R.id.card_horizontal_stitch);

        // 设置点击监听
        cardVerticalStitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMainActivity();
            }
        });

        cardHorizontalStitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMainActivity();
            }
        });
    }

    /**
     * 跳转到截图工具的MainActivity
     */
    private void jumpToMainActivity() {
        try {
            if (getContext() != null) {
                Intent intent = new Intent();
                // setClassName with a Context targets the named class inside this app's own
                // package, so the target is resolved only at run time. If the class is absent,
                // startActivity throws and the catch below reports it.
                intent.setClassName(getContext(), "com.github.cvzi.screenshottile.activities.MainActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);
                Log.d(TAG, "跳转到截图工具主界面");

                // 显示提示
                Toast.makeText(getContext(), "正在打开截图设置...", Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            // Every exception is caught here, including ActivityNotFoundException. Each one
            // becomes a log entry plus a toast, and the toast is shown only if the fragment still
            // has a context.
            Log.e(TAG, "跳转失败: " + e.getMessage(), e);
            if (getContext() != null) {
                Toast.makeText(getContext(), "无法打开截图设置界面", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
