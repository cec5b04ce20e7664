/*
 * Shows one HealthBean taken from the launching intent's "health" extra: the author as title, its
 * image resource and its content, with a back button that finishes the screen.
 */
package com.quararex;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quararex.bean.HealthBean;

/**
 * Detail of one health entry, passed as the "health" extra: its author, image and content.
 */
public class HealthContentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_content);
        // The launching intent must carry a HealthBean under "health", since every line below
        // reads it.
        HealthBean health = getIntent().getParcelableExtra("health");
        ((TextView) findViewById(R.id.tv_title)).setText(health.getAuthor());
        ((ImageView) findViewById(R.id.img_thumb)).setImageResource(health.getImageres());
        ((TextView) findViewById(R.id.tv_content)).setText(health.getContent());
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }
}
