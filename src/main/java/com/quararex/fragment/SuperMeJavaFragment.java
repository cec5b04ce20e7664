/*
 * Shows a "me" screen with three rows. Two rows open ProtocolActivity with an integer "type"
 * extra, 1 for the privacy policy and 2 for the user agreement. The third row shows a toast with
 * the app's version name. onCreateView inflates the layout and initView binds the rows by id and
 * attaches their listeners. The version name is read from PackageManager for this package, and
 * "1.0.0" is returned when there is no context or the lookup throws.
 */
package com.quararex.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calnezo.start.ui.ProtocolActivity;
import com.quararex.R;

public class SuperMeJavaFragment extends Fragment {
    /**
     * Tag string declared for this fragment.
     */
    private static final String TAG = "SuperMeJavaFragment";

    // 界面控件
    private LinearLayout llPrivacyPolicy, llUserAgreement, llCurrentVersion;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the fragment framework attaches the view it returns.
        View view = inflater.inflate(R.layout.fragment_superme_java, container, false);
        initView(view, savedInstanceState);
        return view;
    }

    /**
     * 初始化界面
     */
    private void initView(View view, Bundle savedInstanceState) {
        // 隐私政策按钮
        llPrivacyPolicy = view.findViewById(R.id.ll_privacy_policy);
        // 用户协议按钮
        llUserAgreement = view.findViewById(R.id.ll_personal_center);
        // 当前版本按钮
        llCurrentVersion = view.findViewById(R.id.ll_feedback);


        // 设置隐私政策点击事件
        llPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 selects the privacy policy page in ProtocolActivity.
                openProtocolActivity(1); // 1代表隐私政策
            }
        });

        // 设置用户协议点击事件
        llUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // llUserAgreement is bound to view id ll_personal_center, and a tap on it sends
                // type 2, the user agreement.
                openProtocolActivity(2); // 2代表用户协议
            }
        });

        // 设置当前版本点击事件
        llCurrentVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // llCurrentVersion is bound to view id ll_feedback, and a tap on it shows the
                // version toast instead of opening an activity.
                showVersionInfo();
            }
        });
    }

    /**
     * 打开协议Activity
     * @param type 1-隐私政策, 2-用户协议
     */
    private void openProtocolActivity(int type) {
        Intent intent = new Intent(getActivity(), ProtocolActivity.class);
        // The receiving activity gets the type under the extra key "type".
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * 显示版本信息
     */
    private void showVersionInfo() {
        String versionName = getAppVersionName();
        // The toast text is the fixed prefix followed by the name from getAppVersionName, for
        // example "当前版本: 1.0.0" when the fallback is used.
        Toast.makeText(getContext(), "当前版本: " + versionName, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取应用版本名称
     */
    private String getAppVersionName() {
        try {
            if (getContext() != null) {
                // Flags 0 asks PackageManager for basic package info, and only versionName is
                // taken from it.
                return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is only printed, and control falls through to the fallback return.
            e.printStackTrace();
        }
        // Reached when getContext() is null or the package lookup throws NameNotFoundException.
        return "1.0.0"; // 默认版本
    }
}
