/*
 * Loads one of two bundled HTML pages into the layout's WebView, picked by the launching intent's
 * "type" extra.
 */
package com.calnezo.start.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.calnezo.start.R;

/**
 * Shows a bundled page: "type" 1 is the privacy policy, 2 the user agreement.
 */
public class ProtocolActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        WebView webView = findViewById(R.id.webView);
        // A missing extra defaults to 1, so every value except 2 shows the privacy page.
        int type = getIntent().getIntExtra("type", 1);
        webView.loadUrl(type == 2 ? "file:///android_asset/agreement.html" : "file:///android_asset/privacy.html");
    }
}
