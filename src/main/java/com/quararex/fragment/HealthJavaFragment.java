/*
 * Lists tips parsed from the health_data.json asset, gives each a random image from eight
 * drawables, and offers two actions per row. Tapping a row opens HealthContentActivity with that
 * bean. Tapping the tv_sauthor child stores the row in currentPosition and offers a rewarded
 * video. That row's content is copied to the clipboard either when AdManager reports a reward or,
 * if no ad is ready when the user confirms, at once. The reward listener is set on the AdManager
 * singleton while the view is built and removed in onDestroyView.
 */
package com.quararex.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATAdInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnezo.start.AdManager;
import com.quararex.HealthContentActivity;
import com.quararex.R;
import com.quararex.adapter.HealthAdapter;
import com.quararex.bean.HealthBean;
import com.test.ad.demo.util.PlacementIdUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class HealthJavaFragment extends Fragment {
    private static final String TAG = "HealthJavaFragment";
    
    private RecyclerView rvHealth;
    private HealthAdapter adapter;
    private List<HealthBean> healthDataList;
    /**
     * Row whose author child was tapped last, or -1 before any tap. Both the dialog path and the
     * later reward callback read it, and only the child click handler writes it, so a reward
     * always copies the most recently tapped row.
     */
    private int currentPosition = -1;
    /** Set on AdManager while this tab's view exists; AdManager outlives the fragment. */
    private AdManager.OnRewardListener rewardListener;

    /**
     * Pool of images for loadHealthBeanList. Each bean draws one uniformly, so with eight entries
     * repeats between nearby rows are expected.
     */
    private final List<Integer> fruitImageList = Arrays.asList(
            R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d,
            R.drawable.e, R.drawable.f, R.drawable.g, R.drawable.h
    );

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health_java, container, false);
        initView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Removing the listener here stops the singleton from calling back into a fragment whose
        // list and context belong to a destroyed view.
        AdManager.getInstance().removeOnRewardListener(rewardListener);
        super.onDestroyView();
    }

    private void initView(View view, Bundle savedInstanceState) {
        // 设置顶部图片
        ImageView bannerImage = view.findViewById(R.id.banner_image);
        if (bannerImage != null) {
            bannerImage.setImageResource(R.drawable.head);
            bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        rvHealth = view.findViewById(R.id.rv_helath);
        rvHealth.setLayoutManager(new LinearLayoutManager(getContext()));

        // 初始化数据
        healthDataList = new ArrayList<>();
        // Runs synchronously on the main thread while the view is created. If the asset cannot be
        // read, the loader returns an empty list and the screen shows no rows.
        List<HealthBean> healthBeanList = loadHealthBeanList(requireContext());
        healthDataList.addAll(healthBeanList);

        // The adapter is given healthDataList itself, so adapter positions index the same list the
        // click handlers read.
        adapter = new HealthAdapter(healthDataList);
        // Only tv_sauthor is registered as a child click view, so taps on it go to the child
        // listener below and not to the row listener.
        adapter.addChildClickViewIds(R.id.tv_sauthor);
        
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // The position is stored rather than passed along because the copy happens
                    // later, from the dialog or from the asynchronous reward callback.
                    currentPosition = position;
                    // 显示广告奖励对话框
                    showAdRewardDialog();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                HealthBean healthBean = healthDataList.get(position);
                navigateToDetail(healthBean);
            }
        });
        
        rvHealth.setAdapter(adapter);

        // 初始化激励视频广告
        initRewardAds();
    }

    /**
     * If the activity is gone or the placement map has no "All" entry, nothing is set up and
     * rewardListener stays null. In that case showReward always takes its direct-copy branch.
     */
    private void initRewardAds() {
        if (getActivity() != null) {
            // 获取激励视频广告位置ID
            String placementId = PlacementIdUtil.getRewardedVideoPlacements(getActivity()).get("All");
            if (placementId != null) {
                // 初始化自动加载广告
                AdManager.getInstance().initAutoLoadRewardAds(getActivity(), new String[]{placementId});

                // 设置广告奖励监听器
                AdManager.getInstance().setOnRewardListener(rewardListener = new AdManager.OnRewardListener() {
                    @Override
                    public void onRewardReceived(ATAdInfo adInfo) {
                        // The copy is posted to the UI thread because copyToClipboard shows a
                        // Toast, and this code does not control which thread the callback arrives
                        // on.
                        Log.d(TAG, "用户获得奖励，解锁内容");
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 观看完广告后，将内容复制到剪贴板
                                    if (currentPosition != -1) {
                                        copyToClipboard(healthDataList.get(currentPosition).getContent());
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * 显示广告奖励对话框
     */
    private void showAdRewardDialog() {
        // Only the positive button leads to showReward. Cancelling keeps currentPosition set but
        // copies nothing.
        new AlertDialog.Builder(requireContext())
                .setTitle("观看广告解锁保存到本地")
                .setMessage("观看一段广告视频后，您将可以保存到本地")
                .setPositiveButton("观看广告", (dialog, which) -> {
                    showReward();
                    dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * 将内容复制到剪贴板
     */
    private void copyToClipboard(String content) {
        // Replaces the current primary clip. The label given to newPlainText is a description, not
        // part of the pasted text.
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("小贴士", content);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(requireContext(), "已复制", Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示激励视频广告
     */
    private void showReward() {
        // There are two outcomes. If the placement's ad is ready, it is shown and the copy waits
        // for onRewardReceived. Otherwise the content is copied right away. For example, with ten
        // rows, currentPosition 3 and no ad loaded, row 3's content is copied immediately.
        if (getActivity() != null) {
            String placementId = PlacementIdUtil.getRewardedVideoPlacements(getActivity()).get("All");
            if (placementId != null && AdManager.getInstance().isRewardAdReady(placementId)) {
                AdManager.getInstance().showRewardAd(getActivity(), placementId);
            } else {
                // 如果广告未就绪，直接复制内容到剪贴板
                if (currentPosition != -1 && currentPosition < healthDataList.size()) {
                    copyToClipboard(healthDataList.get(currentPosition).getContent());
                }
            }
        }
    }


    /**
     * Lines are joined without separators. The JSON still parses, because line breaks only fall
     * between tokens as whitespace.
     */
    private List<HealthBean> loadHealthBeanList(Context context) {
        try {
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("health_data.json")));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();

            // The TypeToken keeps the generic type List<HealthBean>, so Gson builds HealthBean
            // elements instead of generic maps.
            Type listType = new TypeToken<List<HealthBean>>() {}.getType();
            List<HealthBean> healthBeanList = new Gson().fromJson(sb.toString(), listType);

            // 随机分配水果图片
            Random random = new Random();
            for (HealthBean healthBean : healthBeanList) {
                // nextInt(size) returns 0 to size-1, here 0 to 7, so every index is valid for the
                // list.
                int randomIndex = random.nextInt(fruitImageList.size());
                healthBean.setImageres(fruitImageList.get(randomIndex));
            }

            return healthBeanList;
        } catch (IOException e) {
            // Only IOException from opening or reading the asset is caught here. Parse errors
            // thrown by Gson are not handled in this method.
            Log.e(TAG, "Error loading health data", e);
            return new ArrayList<>();
        }
    }

    private void navigateToDetail(HealthBean healthBean) {
        Intent intent = new Intent(getActivity(), HealthContentActivity.class);
        // The bean travels under the key "health", which the detail screen must read with the same
        // key.
        intent.putExtra("health", healthBean);
        startActivity(intent);
    }
}
