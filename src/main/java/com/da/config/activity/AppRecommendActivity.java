/*
 * Shows one recommended app taken from the intent's "extra_data" and closes at once if there is
 * none. Otherwise it builds a RecommendConfig from the item's title and link, fills the layout's
 * title, and wires the open button (ActionTask 3) and the close button (ClickListener 6). It then
 * fetches the item's image on a background thread through a loader given this activity.
 */
package com.da.config.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.da.config.view.MediaView;
import com.model.creative.launcher.R;

import ads.config.AppRecommendItem;
import ads.config.RecommendConfig;
import app.click.ClickListener;
import app.firework.ActionTask;
import app.util2.GroupedLinkedMap;

/**
 * The "zmob" full-screen slot: recommends one of our own apps (extra_data, an AppRecommendItem)
 * with its picture; the button opens its link, the cross closes the screen.
 */
public class AppRecommendActivity extends AppCompatActivity {
    public AppRecommendItem recommendInfo;
    public RecommendConfig recommendConfig;
    public MediaView mediaView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recommendInfo = getIntent().getParcelableExtra("extra_data");
        // With no item there is nothing to show, so the screen closes before any layout is set.
        if (recommendInfo == null) {
            finish();
            return;
        }
        recommendConfig = new RecommendConfig(recommendInfo.title, recommendInfo.link);
        setContentView(R.layout.activity_app_recommend);
        mediaView = findViewById(R.id.recommend_media);
        ((TextView) findViewById(R.id.recommend_title)).setText(recommendInfo.title);
        findViewById(R.id.recommend_open).setOnClickListener(v -> new ActionTask(3, this, this).run());
        findViewById(R.id.recommend_close).setOnClickListener(new ClickListener(this, 6));
        GroupedLinkedMap mediaLoader = new GroupedLinkedMap(this, getApplicationContext());
        // The image fetch runs on a new thread, so onCreate returns without waiting for it.
        new Thread(() -> mediaLoader.back(recommendInfo.imageUrl)).start();
    }
}
