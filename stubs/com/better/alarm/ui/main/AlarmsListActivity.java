package com.better.alarm.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the alarm app's alarm list, a screen of another program that this app opens by class name. */
public class AlarmsListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Stand-in for the alarm app's alarm list\n" + getIntent().getStringExtra("alarm_type"));
        setContentView(text);
    }
}
