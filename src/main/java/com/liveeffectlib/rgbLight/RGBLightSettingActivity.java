/*
 * Edits one RGB edge light on a live preview. onCreate collects the RGB presets, copies the
 * starting one into this activity's fields with readItem, and builds the preview, the preset and
 * style lists, the bars and the notch switch. Each listener gets this activity and a kind number.
 * toItem builds a fresh item from the fields, which the preview and the closing broadcast use.
 * refreshViews pushes the fields back onto the bars and swatches. onPause acts only while
 * finishing.
 */
package com.liveeffectlib.rgbLight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.R;
import com.liveeffectlib.views.EffectPreviewView;

import java.util.ArrayList;

import app.firework.ControlCenterHolder;
import app.lighting.ColorAdapter;
import app.lighting.ColorItem;
import app.lighting.ControlToggleListener;
import app.lighting.LightAdapter;
import app.lighting.RgbAlphaSeekListener;
import app.lighting.RgbIntensitySeekListener;
import app.lighting.RgbSeekBarListener;
import app.livewallpaper.WallpaperEffects;
import app.util5.AppUtils;
import app.widget.listeners.ItemActionClickListener;
import app.widget.listeners.SeekBarListener;

/**
 * Settings of the RGB edge light: preset, stamp style, width, speed, screen corners and the notch
 * cut-out, shown live on the preview. Leaving the screen saves them to the edge light's prefs and
 * hands the edited light to the editor ("action_change_live_effect_item"), and a running
 * wallpaper reloads.
 */
public class RGBLightSettingActivity extends AppCompatActivity {
    /** The stamp styles MarqueeBorder draws (0 a plain line, 1..7 shapes). */
    public static final int STYLE_COUNT = 8;

    /**
     * Filled once in onCreate with only the RGBLightItem entries of the effect list, in list
     * order.
     */
    public final ArrayList<RGBLightItem> lightItems = new ArrayList<>();
    public String lightName;
    public int[] colors;
    /**
     * Copied from and to the item's borderType; the style list offers 0 to STYLE_COUNT-1.
     */
    public int lightStyle;
    public int borderWidth;
    /** Brightness of the light, percent. */
    public int brightness = 100;
    public int cycleTime;
    public int topRadius;
    public int bottomRadius;
    public boolean notchEnabled;
    /**
     * One value serves both notch widths: toItem and onPause write it as top and bottom width.
     */
    public int notchTopWidth;
    public int notchHeight;
    /**
     * Holds the item's notchTopRadius (see readItem and toItem) and drives the notch top radius
     * bar.
     */
    public int topRadiusProgress;
    public int notchBottomRadius;

    public EffectPreviewView lightView;
    /** The preview again, as the notch bar reaches its border. */
    public EffectPreviewView borderHolder;
    public SeekBar speedBar;
    public SeekBar levelBar;
    public ColorAdapter colorAdapter;
    public LightAdapter lightAdapter;
    public View notchSettingsLayout;
    public LinearLayout colorsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rgb_light_setting);
        for (JalraRoItem item : WallpaperEffects.getRgbLightEffects()) {
            if (item instanceof RGBLightItem) lightItems.add((RGBLightItem) item);
        }
        RGBLightItem start = getIntent().getParcelableExtra("extra_rgb_light_item");
        // With no extra the first preset is used, so the effect list must hold at least one
        // RGBLightItem or get(0) throws.
        if (start == null) start = lightItems.get(0);
        // Fields are filled before any view is set up, so the preview, adapters and switch start
        // from these values.
        readItem(start);

        lightView = findViewById(R.id.light_view);
        lightView.setItem(toItem());
        // Points at the same view as lightView, not a second preview.
        borderHolder = lightView;
        RecyclerView lights = findViewById(R.id.light_list);
        lights.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        lightAdapter = new LightAdapter(lightName, new ArrayList(lightItems));
        lightAdapter.listener = new ControlCenterHolder(this, 0);
        lights.setAdapter(lightAdapter);
        RecyclerView styles = findViewById(R.id.style_list);
        styles.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ArrayList<ColorItem> styleItems = new ArrayList<>();
        // Eight entries share one drawable and differ only by their index, which is the style
        // number.
        for (int i = 0; i < STYLE_COUNT; i++) styleItems.add(new ColorItem(R.drawable.rgb_light_style, i));
        colorAdapter = new ColorAdapter(lightStyle, styleItems);
        colorAdapter.listener = new ControlCenterHolder(this, 0);
        styles.setAdapter(colorAdapter);

        levelBar = findViewById(R.id.width_bar);
        levelBar.setOnSeekBarChangeListener(new RgbSeekBarListener(this, 0));
        SeekBar brightnessBar = findViewById(R.id.brightness_bar);
        // Brightness starts at 100 on every opening because readItem does not set it.
        brightnessBar.setProgress(brightness);
        brightnessBar.setOnSeekBarChangeListener(new app.widget.listeners.SeekBarDispatcher(this, 3));
        speedBar = findViewById(R.id.speed_bar);
        speedBar.setOnSeekBarChangeListener(new RgbSeekBarListener(this, 1));
        // refreshViews at the end sets each bar's progress after these listeners are attached, so
        // they get onProgressChanged calls with fromUser false.
        this.<SeekBar>findViewById(R.id.top_radius_bar).setOnSeekBarChangeListener(new RgbIntensitySeekListener(this, 0));
        this.<SeekBar>findViewById(R.id.bottom_radius_bar).setOnSeekBarChangeListener(new RgbIntensitySeekListener(this, 1));
        this.<SeekBar>findViewById(R.id.notch_width_bar).setOnSeekBarChangeListener(new RgbIntensitySeekListener(this, 2));
        this.<SeekBar>findViewById(R.id.notch_height_bar).setOnSeekBarChangeListener(new RgbAlphaSeekListener(this, 1));
        this.<SeekBar>findViewById(R.id.notch_bottom_radius_bar).setOnSeekBarChangeListener(new RgbAlphaSeekListener(this, 0));
        this.<SeekBar>findViewById(R.id.notch_top_radius_bar).setOnSeekBarChangeListener(new SeekBarListener(this, 2));
        notchSettingsLayout = findViewById(R.id.notch_settings);
        CompoundButton notch = findViewById(R.id.notch_switch);
        // Checked before the listener is attached, so the starting state does not fire it.
        notch.setChecked(notchEnabled);
        notch.setOnCheckedChangeListener(new ControlToggleListener(this, 0));
        colorsLayout = findViewById(R.id.colors_layout);
        // Must run last: it uses every view found above.
        refreshViews();
    }

    private void readItem(RGBLightItem item) {
        lightName = item.name;
        // Shares the item's array rather than copying it.
        colors = item.colors;
        lightStyle = item.borderType;
        borderWidth = item.borderWidth;
        cycleTime = item.cycleTime;
        topRadius = item.topRadius;
        bottomRadius = item.bottomRadius;
        notchEnabled = item.notchEnable;
        notchTopWidth = item.notchTopWidth;
        notchHeight = item.notchHeight;
        topRadiusProgress = item.notchTopRadius;
        notchBottomRadius = item.notchBottomRadius;
    }

    /** The light as set now. */
    public RGBLightItem toItem() {
        // The name-only constructor leaves usePrefs false and the other fields at defaults until
        // set below.
        RGBLightItem item = new RGBLightItem(lightName);
        item.colors = colors;
        item.borderType = lightStyle;
        item.borderWidth = borderWidth;
        item.cycleTime = cycleTime;
        item.topRadius = topRadius;
        item.bottomRadius = bottomRadius;
        item.notchEnable = notchEnabled;
        item.notchTopWidth = item.notchBottomWidth = notchTopWidth;
        item.notchHeight = notchHeight;
        item.notchTopRadius = topRadiusProgress;
        item.notchBottomRadius = notchBottomRadius;
        return item;
    }

    /** Shows the current values on the bars and one swatch per color (a tap edits it). */
    public void refreshViews() {
        levelBar.setProgress(borderWidth);
        // Maps cycleTime to speed: 0 gives 0; up to 9000 gives 100 - cycleTime/100 with integer
        // division (2500 gives 75, 9000 gives 10); anything above 9000 gives 50.
        speedBar.setProgress(cycleTime == 0 ? 0 : cycleTime <= 9000 ? 100 - cycleTime / 100 : 50);
        this.<SeekBar>findViewById(R.id.top_radius_bar).setProgress(topRadius);
        this.<SeekBar>findViewById(R.id.bottom_radius_bar).setProgress(bottomRadius);
        this.<SeekBar>findViewById(R.id.notch_width_bar).setProgress(notchTopWidth);
        this.<SeekBar>findViewById(R.id.notch_height_bar).setProgress(notchHeight);
        this.<SeekBar>findViewById(R.id.notch_bottom_radius_bar).setProgress(notchBottomRadius);
        this.<SeekBar>findViewById(R.id.notch_top_radius_bar).setProgress(topRadiusProgress);
        notchSettingsLayout.setVisibility(notchEnabled ? View.VISIBLE : View.GONE);
        // Swatches are rebuilt on each call, so old ones are removed first to avoid doubles; a
        // null colors array leaves the row empty.
        colorsLayout.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.light_color_size);
        for (int i = 0; colors != null && i < colors.length; i++) {
            View swatch = new View(this);
            swatch.setBackgroundColor(colors[i]);
            // The swatch's index i goes to the listener so it knows which colour was tapped.
            swatch.setOnClickListener(new ItemActionClickListener(i, this, 1, null));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // Gap is a quarter of the swatch size, e.g. 48 px swatches get 12 px gaps.
            lp.setMarginEnd(size / 4);
            colorsLayout.addView(swatch, lp);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause that is not the screen closing saves and sends nothing.
        if (!isFinishing()) return;
        android.content.SharedPreferences.Editor prefs = AppUtils.getPrefs(this).edit();
        // Brightness is saved here although toItem does not carry it; the notch bottom width gets
        // the top width's value.
        prefs.putInt("pref_marquee_border_width", borderWidth)
                .putInt("pref_marquee_border_type", lightStyle)
                .putInt("pref_marquee_brightness", brightness)
                .putInt("pref_marquee_cycle_time", cycleTime)
                .putInt("pref_marquee_top_radius", topRadius)
                .putInt("pref_marquee_bottom_radius", bottomRadius)
                .putBoolean("pref_marquee_notch_enable", notchEnabled)
                .putInt("pref_marquee_notch_top_width", notchTopWidth)
                .putInt("pref_marquee_notch_bottom_width", notchTopWidth)
                .putInt("pref_marquee_notch_height", notchHeight)
                .putInt("pref_marquee_notch_top_radius", topRadiusProgress)
                .putInt("pref_marquee_notch_bottom_radius", notchBottomRadius)
                .apply();
        Intent changed = new Intent("action_change_live_effect_item");
        // Setting the package keeps both broadcasts inside this app.
        changed.setPackage(getPackageName());
        // The edited light goes out as a Parcelable built by toItem from the current fields.
        changed.putExtra("extra_rgb_light_item", toItem());
        sendBroadcast(changed);
        Intent reload = new Intent("action_changed_live_wallpaper_items");
        reload.setPackage(getPackageName());
        sendBroadcast(reload);
    }
}
