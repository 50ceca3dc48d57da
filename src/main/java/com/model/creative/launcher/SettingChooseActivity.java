package com.model.creative.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The iOS model's settings item (request 616 of the launcher, over the blurred desktop): the
 * launcher's settings or the system's.
 */
public class SettingChooseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_choose_buttons);
        findViewById(R.id.setting_choose_launcher).setOnClickListener(v -> {
            LauncherSetting.startLauncherSetting(this);
            finish();
        });
        findViewById(R.id.setting_choose_system).setOnClickListener(v -> {
            try {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            } catch (Exception ignored) {
            }
            finish();
        });
    }
}
