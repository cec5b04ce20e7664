package com.github.cvzi.screenshottile.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the screenshot tool's main screen, a screen of another program that this app opens by class name. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Stand-in for the screenshot tool's main screen");
        setContentView(text);
    }
}
