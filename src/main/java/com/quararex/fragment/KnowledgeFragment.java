/*
 * Lists tips parsed from the health_data.json asset, gives each a random image from five
 * drawables, and offers two actions per row. Tapping a row opens HealthContentActivity with that
 * bean. Tapping the tv_sauthor child remembers the row and offers a rewarded video. The row's
 * content is copied to the clipboard when AdManager reports the reward, or at once if no ad is
 * ready. The reward listener is set on the shared AdManager when the view is built and removed in
 * onDestroyView, so copies only happen while this view exists.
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

public class KnowledgeFragment extends Fragment {
    private static final String TAG = "KnowledgeFragment";

    private RecyclerView rvKnowledge;
    private HealthAdapter adapter;
    private List<HealthBean> knowledgeDataList;
    /**
     * The tapped row from the last child click, or -1 before any. The reward callback reads it
     * later, so a reward always copies the latest tapped row.
     */
    private int currentPosition = -1;
    /** Set on AdManager while this tab's view exists; AdManager outlives the fragment. */
    private AdManager.OnRewardListener rewardListener;

    /**
     * With five images, nextInt(5) yields 0 to 4, and each bean gets one of them at random.
     */
    private final List<Integer> knowledgeImageList = Arrays.asList(
            R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5
    );

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_knowledge, container, false);
        initView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaches this tab's callback from the singleton before the view and its list are
        // released.
        AdManager.getInstance().removeOnRewardListener(rewardListener);
        super.onDestroyView();
    }

    private void initView(View view, Bundle savedInstanceState) {
        rvKnowledge = view.findViewById(R.id.rv_knowledge);
        rvKnowledge.setLayoutManager(new LinearLayoutManager(getContext()));

        // 初始化数据
        knowledgeDataList = new ArrayList<>();
        // Loaded synchronously during view creation. A read failure yields an empty list, so the
        // screen shows no rows.
        List<HealthBean> knowledgeBeanList = loadKnowledgeBeanList(requireContext());
        knowledgeDataList.addAll(knowledgeBeanList);

        // The adapter shares knowledgeDataList, so click positions index the same list directly.
        adapter = new HealthAdapter(knowledgeDataList);
        // Registers tv_sauthor so its taps reach the child listener rather than the row listener.
        adapter.addChildClickViewIds(R.id.tv_sauthor);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Kept in a field because the copy happens after the dialog, possibly in the
                // asynchronous reward callback.
                currentPosition = position;
                showAdRewardDialog();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                HealthBean knowledgeBean = knowledgeDataList.get(position);
                navigateToDetail(knowledgeBean);
            }
        });

        rvKnowledge.setAdapter(adapter);
        initRewardAds();
    }

    private void initRewardAds() {
        if (getActivity() != null) {
            // With no activity or no "All" placement, no listener is set, and showReward then
            // always copies directly.
            String placementId = PlacementIdUtil.getRewardedVideoPlacements(getActivity()).get("All");
            if (placementId != null) {
                AdManager.getInstance().initAutoLoadRewardAds(getActivity(), new String[]{placementId});

                // The listener is both stored and set in one expression, so onDestroyView removes
                // exactly the instance that was set.
                AdManager.getInstance().setOnRewardListener(rewardListener = new AdManager.OnRewardListener() {
                    @Override
                    public void onRewardReceived(ATAdInfo adInfo) {
                        Log.d(TAG, "用户获得奖励，解锁内容");
                        if (getActivity() != null) {
                            // The work hops to the UI thread because copyToClipboard shows a
                            // Toast.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (currentPosition != -1) {
                                        copyToClipboard(knowledgeDataList.get(currentPosition).getContent());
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
     * Choosing the positive button runs showReward; cancelling copies nothing and leaves
     * currentPosition as it was.
     */
    private void showAdRewardDialog() {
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

    private void copyToClipboard(String content) {
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The label describes the clip to the system; only the content string is pasted.
        ClipData clip = ClipData.newPlainText("知识内容", content);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(requireContext(), "已复制", Toast.LENGTH_SHORT).show();
    }

    private void showReward() {
        if (getActivity() != null) {
            String placementId = PlacementIdUtil.getRewardedVideoPlacements(getActivity()).get("All");
            // If the ad is ready it is shown and the copy waits for the reward callback. Otherwise
            // the else branch copies at once, so a missing ad does not block the copy.
            if (placementId != null && AdManager.getInstance().isRewardAdReady(placementId)) {
                AdManager.getInstance().showRewardAd(getActivity(), placementId);
            } else if (currentPosition != -1 && currentPosition < knowledgeDataList.size()) {
                copyToClipboard(knowledgeDataList.get(currentPosition).getContent());
            }
        }
    }

    private List<HealthBean> loadKnowledgeBeanList(Context context) {
        try {
            StringBuilder sb = new StringBuilder();
            // The tips come from the same health_data.json asset and are joined line by line
            // without separators.
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("health_data.json")));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();

            // The TypeToken keeps the List<HealthBean> element type so Gson creates beans rather
            // than maps.
            Type listType = new TypeToken<List<HealthBean>>() {}.getType();
            List<HealthBean> knowledgeBeanList = new Gson().fromJson(sb.toString(), listType);

            // 随机分配知识图片
            Random random = new Random();
            for (HealthBean knowledgeBean : knowledgeBeanList) {
                // Images are drawn with a fresh Random on each load, so they can change every time
                // the view is recreated.
                int randomIndex = random.nextInt(knowledgeImageList.size());
                knowledgeBean.setImageres(knowledgeImageList.get(randomIndex));
            }

            return knowledgeBeanList;
        } catch (IOException e) {
            // Only read errors are caught here, and they yield an empty list; Gson parse
            // exceptions pass through.
            Log.e(TAG, "Error loading knowledge data", e);
            return new ArrayList<>();
        }
    }

    private void navigateToDetail(HealthBean knowledgeBean) {
        // The key "health" is the same one the health tab uses, so both tabs open the same detail
        // screen.
        Intent intent = new Intent(getActivity(), HealthContentActivity.class);
        intent.putExtra("health", knowledgeBean);
        startActivity(intent);
    }
}
