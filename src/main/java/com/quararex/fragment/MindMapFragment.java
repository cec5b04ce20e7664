/*
 * Shows a mind map picture in an ImageView. When the view is created, it loads the newest .png
 * from the app's external files pic folder. While the view exists, it also listens for an in-app
 * MIND_MAP_SAVED broadcast whose image_path extra names a file to show instead. The receiver is
 * registered on the activity in onCreateView and unregistered in onDestroyView, so each view gets
 * its own receiver.
 */
package com.quararex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.quararex.R;

import java.io.File;

public class MindMapFragment extends Fragment {

    private static final String TAG = "MindMapFragment";

    private ImageView mindMapImageView;
    /**
     * A new receiver is created on each view creation. It is kept so the same instance can be
     * unregistered.
     */
    private BroadcastReceiver mindMapReceiver;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // 加载fragment布局
        View view = inflater.inflate(R.layout.fragment_mind_map, container, false);


        // 获取ImageView引用
        mindMapImageView = view.findViewById(R.id.mind_map_image);

        // 注册广播接收器
        registerMindMapReceiver();

        // 加载最新的思维导图图片
        loadLatestMindMapImage();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 取消注册广播接收器
        unregisterMindMapReceiver();
    }

    /**
     * 注册广播接收器
     */
    private void registerMindMapReceiver() {
        mindMapReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("MIND_MAP_SAVED".equals(intent.getAction())) {
                    String imagePath = intent.getStringExtra("image_path");
                    if (imagePath != null) {
                        // Registered without a handler, so onReceive runs on the main thread and
                        // can set the bitmap directly.
                        loadMindMapImage(imagePath);
                        Log.d(TAG, "收到思维导图保存通知: " + imagePath);
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter("MIND_MAP_SAVED");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. The receiver is
        // registered on the activity's context, not on the fragment.
        ContextCompat.registerReceiver(requireActivity(), mindMapReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 取消注册广播接收器
     */
    private void unregisterMindMapReceiver() {
        if (mindMapReceiver != null) {
            try {
                // unregisterReceiver throws for a receiver that is not registered. That failure is
                // only logged.
                requireActivity().unregisterReceiver(mindMapReceiver);
            } catch (Exception e) {
                Log.e(TAG, "注销广播接收器失败", e);
            }
        }
    }

    /**
     * 加载指定路径的思维导图图片
     */
    private void loadMindMapImage(String imagePath) {
        try {
            File imageFile = new File(imagePath);
            // Existence is checked first so a missing file logs its own message. decodeFile
            // returns null for data it cannot decode, which is the second error branch.
            if (imageFile.exists()) {
                // No BitmapFactory options are passed, so the image is decoded at full size.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                if (bitmap != null) {
                    mindMapImageView.setImageBitmap(bitmap);
                    Log.d(TAG, "成功加载思维导图图片: " + imagePath);
                } else {
                    Log.e(TAG, "无法解码图片: " + imagePath);
                }
            } else {
                Log.e(TAG, "图片文件不存在: " + imagePath);
            }
        } catch (Exception e) {
            Log.e(TAG, "加载思维导图图片失败", e);
        }
    }

    /**
     * 加载最新的思维导图图片（如果有的话）
     */
    private void loadLatestMindMapImage() {
        try {
            // The folder is app-specific external storage, which the app can read without a
            // storage permission.
            File picDir = new File(requireActivity().getExternalFilesDir(null), "pic");
            if (picDir.exists() && picDir.isDirectory()) {
                // The name is lowercased before the check, so .PNG and .Png files match too.
                File[] files = picDir.listFiles((dir, name) -> name.toLowerCase().endsWith(".png"));
                if (files != null && files.length > 0) {
                    // 找到最新修改的文件
                    File latestFile = files[0];
                    for (File file : files) {
                        if (file.lastModified() > latestFile.lastModified()) {
                            latestFile = file;
                        }
                    }
                    loadMindMapImage(latestFile.getAbsolutePath());
                    Log.d(TAG, "加载最新思维导图: " + latestFile.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            // Any failure here is only logged, and the ImageView keeps its layout default.
            Log.e(TAG, "加载最新思维导图失败", e);
        }
    }
}
