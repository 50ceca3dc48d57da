package com.liveeffectlib.rgbLight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.R;
import com.liveeffectlib.views.EffectPreviewView;
import com.midelor.ToolbarActivity;

import app.lighting.ColorPickerClickListener;
import app.livewallpaper.WallpaperEffects;
import app.util5.AppUtils;
import app.widget.listeners.SeekBarListener;
import app.widget.listeners.ToolbarSeekListener;

/**
 * Settings of the breath light (a glow pulsing along the screen's sides): its colors, width,
 * length and pulse time, shown live on the preview. Leaving the screen saves them to the breath
 * light's prefs and hands the edited light to the editor ("action_change_live_effect_item"), and
 * a running wallpaper reloads.
 */
public class BreathLightSettingActivity extends ToolbarActivity {
    public JalraRoItem selectedItem;
    public String selectedKey;
    public int[] colors;
    /** Pulse time (ms). */
    public int speed;
    /** Peak brightness of the pulse, percent. */
    public int brightness = 100;
    /** Width of the glow (px). */
    public int strokeWidth;
    /** Length of the glow as a share of the screen height. */
    public float lightRatio;
    public EffectPreviewView lightView;
    /** The preview again, as the effect list and the length bar reach it. */
    public EffectPreviewView effectView;
    public EffectPreviewView drawerHolder;
    public LinearLayout colorsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breath_light_setting);
        BreathLightItem item = null;
        for (JalraRoItem effect : WallpaperEffects.getBreathLightEffects()) {
            if (effect instanceof BreathLightItem) {
                item = (BreathLightItem) effect;
                break;
            }
        }
        selectedItem = item;
        selectedKey = item.getKey();
        colors = item.colors.clone();
        speed = item.duration;
        strokeWidth = AppUtils.getPrefs(this).getInt("pref_breath_light_width", item.width);
        lightRatio = AppUtils.getPrefs(this).getFloat("pref_breath_light_length", item.length);
        brightness = AppUtils.getPrefs(this).getInt("pref_breath_light_brightness", 100);
        lightView = findViewById(R.id.light_view);
        lightView.setItem(item);
        effectView = drawerHolder = lightView;
        colorsLayout = findViewById(R.id.colors_layout);
        SeekBar brightnessBar = findViewById(R.id.brightness_bar);
        brightnessBar.setProgress(brightness);
        brightnessBar.setOnSeekBarChangeListener(new ToolbarSeekListener(this, 2));
        SeekBar length = findViewById(R.id.length_bar);
        length.setProgress((int) (lightRatio * 100));
        length.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        applyColors(colors);
    }

    /** Shows one swatch per color; a tap opens the color picker on it. */
    public void applyColors(int[] colors) {
        this.colors = colors;
        colorsLayout.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.light_color_size);
        for (int i = 0; i < colors.length; i++) {
            ImageView swatch = new ImageView(this);
            swatch.setBackgroundColor(colors[i]);
            swatch.setOnClickListener(new ColorPickerClickListener(this, colors, i, swatch));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMarginEnd(size / 4);
            colorsLayout.addView(swatch, lp);
        }
        if (lightView.getDrawer() != null) lightView.getDrawer().setColors(colors);
    }

    /** The light as set now. */
    public BreathLightItem toItem() {
        BreathLightItem item = new BreathLightItem(selectedKey);
        item.colors = colors;
        item.duration = speed;
        item.width = strokeWidth;
        item.length = lightRatio;
        return item;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isFinishing()) return;
        AppUtils.getPrefs(this).edit()
                .putInt("pref_breath_light_width", strokeWidth)
                .putFloat("pref_breath_light_length", lightRatio)
                .putInt("pref_breath_light_brightness", brightness)
                .apply();
        AppUtils.saveBreathLightColors(this, colors);
        Intent changed = new Intent("action_change_live_effect_item");
        changed.setPackage(getPackageName());
        changed.putExtra("extra_rgb_light_item", toItem());
        sendBroadcast(changed);
        Intent reload = new Intent("action_changed_live_wallpaper_items");
        reload.setPackage(getPackageName());
        sendBroadcast(reload);
    }
}
