/*
 * Lets the user pick one of sixteen clock widget themes in a two-column grid and toggle
 * wallpaper-color tinting. start launches the screen from a Launcher and stores a weak reference
 * to that Launcher, plus a flag, in static fields; onDestroy reads them to reopen the launcher's
 * widgets view. onCreate reads the launch extras and the tint preference. The theme list is built
 * once, on the first window focus change, and the item whose key matches selectedThemeKey is
 * marked. onItemClick moves the selection badge between items and records the new key.
 */
package com.model.creative.widget.clock;

import app.store.listener.ActivityClickListener;

import app.firework.ClickDispatcher;

import app.clock.ClockSettingListener;
import app.clock.ThemeAdapter;
import app.clock.ThemeItem;

import app.core.FeatureFlags;

import com.weather.widget.WidgetClickListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.databinding.ClockThemeListViewBinding;
import com.model.creative.launcher.setting.data.SettingData;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ClockSettingActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Holds ThemeItem objects in adapter order; selectedIndex is a position in this list.
     */
    public ArrayList themeItems;
    public ThemeAdapter adapter;
    /**
     * -1 means no item is selected.
     */
    public int selectedIndex;
    public String selectedThemeKey;
    public LayoutInflater layoutInflater;
    /**
     * Stays true until the theme list has been built, so onWindowFocusChanged builds it only once
     * per activity.
     */
    public boolean pendingLoad;
    public ClockThemeListViewBinding binding;
    public int startType;
    public boolean isDropWidget;
    /**
     * Static so that onDestroy, which runs on a different object from the caller of start, can
     * reach the launcher; weak so this reference does not keep the launcher alive.
     */
    public static WeakReference<Launcher> activityRef;
    public static boolean showWidgetsOnDestroy;
    public boolean adaptWallpaperColor;
    public boolean widgetsViewShown;

    /**
     * context must be a Launcher, since it is cast when stored; the cast throws ClassCastException
     * otherwise, after the activity has already been requested.
     */
    public static void start(Context context, int startType, boolean isDropWidget, boolean showWidgetsOnDestroy) {
        Intent intent = new Intent(context, ClockSettingActivity.class);
        intent.putExtra("extra_start_type", startType);
        intent.putExtra("extra_is_drop_widget", isDropWidget);
        context.startActivity(intent);

        activityRef = new WeakReference<>((Launcher) context);
        ClockSettingActivity.showWidgetsOnDestroy = showWidgetsOnDestroy;
    }

    public ClockSettingActivity() {
        selectedIndex = -1;

        pendingLoad = true;

        themeItems = new ArrayList();

        widgetsViewShown = false;

        adaptWallpaperColor = false;
    }

    public final void addTheme(int bgRes, String key, boolean selected) {
        if (selected) {
            // Reading the size before the add gives the index the new item will occupy: with items
            // 0 to 4 present, a selected sixth item records 5.
            selectedIndex = themeItems.size();
        }
        themeItems.add(new ThemeItem(bgRes, key, selected));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        FeatureFlags.setTranslucentStatus(getWindow());
        FeatureFlags.setTranslucentNavigation(getWindow());
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.clock_theme_list_view);
        // A missing extra counts as 102, which loads the saved widget theme key. 101 uses an empty
        // key that matches no theme, so nothing starts selected. Any other value leaves
        // selectedThemeKey null, which also matches nothing.
        this.startType = getIntent().getIntExtra("extra_start_type", 102);
        this.isDropWidget = getIntent().getBooleanExtra("extra_is_drop_widget", false);
        this.themeItems = new ArrayList();
        switch (startType) {
            case 101:
                selectedThemeKey = "";
                break;
            case 102:
                selectedThemeKey = SettingData.getWidgetClockThemeKey(this);
                break;
        }
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        pendingLoad = true;
        if (Utilities.IS_XDROID_LAUNCHER) {
            binding.adaptWallpaperColor.setVisibility(View.VISIBLE);
            binding.dividerLine.setVisibility(View.VISIBLE);
            binding.clockColorTitle.setVisibility(View.VISIBLE);
        }
        // The switch takes neither focus nor clicks itself, so a tap lands on the surrounding
        // adaptWallpaperColor row, whose click listener is set below.
        binding.wallpaperColorSwitch.setFocusable(false);
        binding.wallpaperColorSwitch.setClickable(false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // This stored value sets both the switch and, later, the adapter's tintEnabled flag.
        adaptWallpaperColor = prefs.getBoolean("clock_color_adapter_wallpaper", false);
        binding.wallpaperColorSwitch.setChecked(adaptWallpaperColor);

        binding.adaptWallpaperColor.setOnClickListener(new ClickDispatcher(this, 16));
        binding.wallpaperColorSwitch.setOnCheckedChangeListener(new ClockSettingListener(this));
        binding.cancel.setOnClickListener(new WidgetClickListener(this, 1));
        binding.ok.setOnClickListener(new ActivityClickListener(this, 8));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // A focus change in either direction can trigger the build, and pendingLoad stops it after
        // the first one; the list is cleared first so no theme appears twice.
        if (pendingLoad) {
            themeItems.clear();

            // Each call passes whether its key equals selectedThemeKey; the keys are distinct, so
            // at most one item is marked, and addTheme records its position.
            addTheme(R.layout.kk_clock_widget_preview_13, "kk_clock_theme_key_default_13", TextUtils.equals(selectedThemeKey, "kk_clock_theme_key_default_13"));
            addTheme(R.layout.kk_clock_widget_preview_14, "kk_clock_theme_key_default_14", TextUtils.equals(selectedThemeKey, "kk_clock_theme_key_default_14"));
            addTheme(R.layout.kk_clock_widget_preview_15, "kk_clock_theme_key_default_15", TextUtils.equals(selectedThemeKey, "kk_clock_theme_key_default_15"));
            addTheme(R.layout.kk_clock_widget_preview_16, "kk_clock_theme_key_default_16", TextUtils.equals(selectedThemeKey, "kk_clock_theme_key_default_16"));
            addTheme(R.layout.kk_clock_widget_preview_first, "kk_clock_theme_key_default_first", TextUtils.equals(selectedThemeKey, "kk_clock_theme_key_default_first"));
            addTheme(R.layout.kk_clock_widget_preview_second, "kk_clock_theme_key_default_second", TextUtils.equals(selectedThemeKey, "kk_clock_theme_key_default_second"));
            addTheme(R.layout.kk_clock_widget_preview_third, "kk_clock_theme_key_default_third", TextUtils.equals(selectedThemeKey, "kk_clock_theme_key_default_third"));
            addTheme(R.layout.kk_clock_widget_preview_fourth, "kk_clock_theme_key_default_fourth", TextUtils.equals(selectedThemeKey, "kk_clock_theme_key_default_fourth"));
            addTheme(R.layout.kk_clock_widget_preview_fifth, "kk_clock_theme_key_default_fifth", TextUtils.equals(selectedThemeKey, "kk_clock_theme_key_default_fifth"));
            addTheme(R.layout.kk_clock_widget_preview_6, "kk_clock_theme_key_default_6", TextUtils.equals(selectedThemeKey, "kk_clock_theme_key_default_6"));
            addTheme(R.layout.kk_clock_widget_preview_7, "kk_clock_theme_key_default_7", TextUtils.equals(selectedThemeKey, "kk_clock_theme_key_default_7"));
            addTheme(R.layout.kk_clock_widget_preview_8, "kk_clock_theme_key_default_8", TextUtils.equals(selectedThemeKey, "kk_clock_theme_key_default_8"));
            addTheme(R.layout.kk_clock_widget_preview_9, "kk_clock_theme_key_default_9", TextUtils.equals(selectedThemeKey, "kk_clock_theme_key_default_9"));
            addTheme(R.layout.kk_clock_widget_preview_10, "kk_clock_theme_key_default_10", TextUtils.equals(selectedThemeKey, "kk_clock_theme_key_default_10"));
            addTheme(R.layout.kk_clock_widget_preview_11, "kk_clock_theme_key_default_11", TextUtils.equals(selectedThemeKey, "kk_clock_theme_key_default_11"));
            addTheme(R.layout.kk_clock_widget_preview_12, "kk_clock_theme_key_default_12", TextUtils.equals(selectedThemeKey, "kk_clock_theme_key_default_12"));

            // tintEnabled is copied from adaptWallpaperColor once, at the moment the adapter is
            // created.
            adapter = new ThemeAdapter(layoutInflater, themeItems);
            adapter.tintEnabled = adaptWallpaperColor;
            adapter.itemClickListener = this;
            // Two columns, orientation 1 (vertical), not reversed.
            binding.clockRvView.setLayoutManager(new GridLayoutManager(this, 2, 1, false));
            binding.clockRvView.setAdapter(adapter);

            pendingLoad = false;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The launcher is reached only if it is still alive. The widgets view is reopened when
        // start asked for it and widgetsViewShown is still false. The reference is then cleared so
        // it is not used again.
        if (activityRef != null && activityRef.get() != null) {
            if (!widgetsViewShown && showWidgetsOnDestroy) {
                activityRef.get().showWidgetsView(true);
            }
            activityRef.clear();
        }
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        ThemeItem themeItem = (ThemeItem) themeItems.get(position);
        // Tapping the item that is already selected does nothing.
        if (position != selectedIndex) {
            selectedThemeKey = themeItem.key;
            themeItem.showBadge = true;
            // With no earlier selection there is no badge to clear.
            if (selectedIndex != -1) {
                ((ThemeItem) themeItems.get(selectedIndex)).showBadge = false;
            }
            if (adapter != null) {
                // The new and old positions are both refreshed so one badge appears and the other
                // disappears; selectedIndex is updated only afterwards, so the old position is
                // still known. For example, with 3 selected, tapping 5 badges item 5, clears item
                // 3 and then stores 5.
                adapter.notifyItemChanged(position);
                adapter.notifyItemChanged(selectedIndex);
            }
            selectedIndex = position;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with onResume so the analytics agent sees when this screen is in the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
