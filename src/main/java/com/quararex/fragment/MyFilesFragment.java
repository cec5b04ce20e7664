/*
 * Shows the my-files screen: it inflates the layout, starts the ad SDK, loads a native ad into the
 * layout's ad view, and makes five bottom cards open the mind-map screen. onCreateView calls
 * initView, which looks up the ad view before passing it to the ad loader. It then finds all five
 * card views before setupClickListeners attaches the shared listener, since those fields stay null
 * until then. showToast shows a toast only while the fragment has a context.
 */
package com.quararex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.anythink.nativead.api.ATNativeView;
import com.calnezo.start.AdManager;
import com.quararex.MindMapActivity;
import com.quararex.R;
import com.test.ad.demo.util.PlacementIdUtil;

/**
 * 我的文件Fragment
 */
public class MyFilesFragment extends Fragment {
    /**
     * Log tag used when a card click starts the mind-map activity.
     */
    private static final String TAG = "MyFilesFragment";

    // 底部卡片控件
    private LinearLayout cardCameraScan, cardMindMap, cardBlankFile, cardGenerateMap, cardMore;
    
    /**
     * Found in initView and handed to AdManager as the container the native ad is loaded into.
     */
    private ATNativeView nativeAdView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my_files, container, false);
        initView(view);
        
        return view;
    }
    
    /**
     * 初始化View
     */
    private void initView(View view) {

        // The SDK is initialised before the native ad request; the ad goes to the placement stored
        // under the "All" key of the placements map.
        nativeAdView = view.findViewById(R.id.native_ad_view);
        //初始化SDK
        AdManager.getInstance().initWithActivitySDK(getActivity());

        //加载原生广告
        AdManager.getInstance().initNativeAd(getActivity(),
                PlacementIdUtil.getNativeExpressPlacements(getActivity()).get("All"), nativeAdView);
        // 初始化底部卡片
        cardCameraScan = view.findViewById(R.id.card_camera_scan);
        // Every card must be found here, before setupClickListeners calls setOnClickListener on
        // each field.
        cardMindMap = view.findViewById(R.id.card_mind_map);
        cardBlankFile = view.findViewById(R.id.card_blank_file);
        cardGenerateMap = view.findViewById(R.id.card_generate_map);
        cardMore = view.findViewById(R.id.card_more);

        // 设置底部卡片点击事件
        setupClickListeners();
        
    }

    
    /**
     * 设置点击事件
     */
    private void setupClickListeners() {
        // 底部卡片点击事件
        View.OnClickListener cardClickListener = new View.OnClickListener() {
            // The clicked view is ignored, so all five cards lead to the same MindMapActivity.
            @Override
            public void onClick(View v) {
                // 跳转到思维导图Activity
                Intent intent = new Intent(getActivity(), MindMapActivity.class);
                startActivity(intent);
                Log.d(TAG, "跳转到思维导图Activity");

            }
        };
        
        cardCameraScan.setOnClickListener(cardClickListener);
        cardMindMap.setOnClickListener(cardClickListener);
        cardBlankFile.setOnClickListener(cardClickListener);
        cardGenerateMap.setOnClickListener(cardClickListener);
        cardMore.setOnClickListener(cardClickListener);
    }

    
    /**
     * 显示Toast消息
     */
    private void showToast(String message) {
        // getContext() is null once the fragment is detached, and then no toast is shown.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
