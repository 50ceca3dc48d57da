package com.liveeffectlib;

import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.views.EffectPreviewView;

import app.livewallpaper.WallpaperEffects;
import app.util5.AppUtils;
import app.videoclip.ui.SeekBarChangeHandler;
import app.widget.listeners.SeekBarDispatcher;

/**
 * Settings of the neon light (the glow of the edge-light list, drawn like the breath light): its
 * brightness (effectLevel, percent) and length, shown live. Leaving the screen saves them to the
 * breath light's prefs, and a running wallpaper reloads.
 */
public class JalraRoSettingActivity extends AppCompatActivity {
    public int effectLevel = 100;
    public float lengthRatio = 0.8f;
    public EffectPreviewView previewView;
    /** The preview again, as the length bar reaches its breath light. */
    public EffectPreviewView surfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neon_light_setting);
        BreathLightItem neon = null;
        for (JalraRoItem item : WallpaperEffects.getRgbLightEffects()) {
            if (item instanceof BreathLightItem) neon = (BreathLightItem) item;
        }
        effectLevel = AppUtils.getPrefs(this).getInt("pref_breath_light_brightness", 100);
        lengthRatio = AppUtils.getPrefs(this).getFloat("pref_breath_light_length", neon.length);
        previewView = findViewById(R.id.light_view);
        surfaceView = previewView;
        previewView.setItem(neon);
        previewView.currentEffect().brightness = effectLevel;
        previewView.currentEffect().lengthRatio = lengthRatio;
        SeekBar level = findViewById(R.id.brightness_bar);
        level.setProgress(effectLevel);
        level.setOnSeekBarChangeListener(new SeekBarChangeHandler(this, 3));
        SeekBar length = findViewById(R.id.length_bar);
        length.setProgress((int) (lengthRatio * 100));
        length.setOnSeekBarChangeListener(new SeekBarDispatcher(this, 4));
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.getPrefs(this).edit()
                .putInt("pref_breath_light_brightness", effectLevel)
                .putFloat("pref_breath_light_length", lengthRatio)
                .apply();
        Intent reload = new Intent("action_changed_live_wallpaper_items");
        reload.setPackage(getPackageName());
        sendBroadcast(reload);
    }
}
