/*
 * Presents four alarm category cards and, on a tap, opens an alarm list activity by explicit class
 * name inside this app's own package, passing the card's category label as the "alarm_type" string
 * extra. Any exception while building or starting that Intent, such as the activity not being
 * declared, is caught and only printed, so the tap then does nothing visible.
 */
package com.quararex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.quararex.R;

/**
 * 闹钟类型Fragment
 */
public class AlarmTypeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm_type, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // Each card sends its own fixed label string; the receiving activity reads it under the
        // "alarm_type" key.
        view.findViewById(R.id.card_basic_alarm).setOnClickListener(v -> navigateToAlarmsListActivity("基础闹钟"));
        view.findViewById(R.id.card_health_alarm).setOnClickListener(v -> navigateToAlarmsListActivity("健康闹钟"));
        view.findViewById(R.id.card_task_alarm).setOnClickListener(v -> navigateToAlarmsListActivity("任务闹钟"));
        view.findViewById(R.id.card_fun_alarm).setOnClickListener(v -> navigateToAlarmsListActivity("趣味闹钟"));
    }

    private void loadLocalRound(ImageView imageView, int resId, int radiusDp) {
        // Scales the dp radius by the fragment's display density and truncates, e.g. 8 dp at
        // density 3.0 becomes 24 px.
        int px = (int) (radiusDp * getResources().getDisplayMetrics().density);
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCorners(px));

        Glide.with(imageView.getContext())
                .load(resId)
                .apply(options)
                .into(imageView);
    }
    
    private void navigateToAlarmsListActivity(String alarmType) {
        try {
            Intent intent = new Intent();
            // Using this app's package name means the named activity must be declared in this
            // app's manifest, or startActivity throws and the catch below absorbs it.
            intent.setClassName(getContext().getPackageName(), "com.better.alarm.ui.main.AlarmsListActivity");
            intent.putExtra("alarm_type", alarmType);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
