/*
 * Builds the wallpaper preview screen through data binding. It loads image paths from AppUtils
 * into a list, shows their count, fills a horizontal RecyclerView through PreviewAdapter, and
 * checks the radio button that matches the stored interval. The interval comes from the
 * wallpaper_wall_prefs SharedPreferences, which PrefsManager caches in a map by name. Click,
 * checked-change and media-picker callbacks go to helper classes that receive this activity and an
 * integer code.
 */
package com.midelor.wallpaperwall;

import app.store.listener.DelegatingCallback;

import app.firework.ClickDispatcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.click.ActionClickListener;

import com.midelor.ToolbarActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.prefs.PrefsManager;

import preview.PreviewAdapter;
import preview.PreviewItemDecoration;
import preview.WindowInsetsListener;

import binding.WallpaperWallLayoutBinding;

import app.util6.AppUtils;

import app.theme.ui.CheckedChangeHandler;

public class WallpaperWallPreviewActivity extends ToolbarActivity {
    public static final int DEFAULT_INTERVAL_INDEX = 0;
    public WallpaperWallLayoutBinding binding;
    public final ArrayList wallpapers = new ArrayList();
    public final PreviewAdapter adapter = new PreviewAdapter(this);
    public ActivityResultLauncher pickMediaLauncher;

    @Override
    public final void onCreate(Bundle bundle) {
        long j;
        CompoundButton compoundButton;
        super.onCreate(bundle);
        // The binding has to exist before every later step, since each view reference below goes
        // through it.
        this.binding = (WallpaperWallLayoutBinding) DataBindingUtil.setContentView(this, 2131559152);
        getTopMarginViews().add(this.binding.statusText);
        getTopMarginViews().add(this.binding.titleView);
        View findViewById = findViewById(2131362072);
        if (findViewById != null) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById, new WindowInsetsListener());
        }
        this.binding.statusText.setOnClickListener(new ActionClickListener(this, 14));
        this.binding.titleView.setOnClickListener(new ClickDispatcher(this, 20));
        ArrayList arrayList = this.wallpapers;
        // The list is cleared and then refilled, so it holds exactly what getWallpaperImagePaths
        // returns, and the summary shows that size.
        arrayList.clear();
        arrayList.addAll(AppUtils.getWallpaperImagePaths(this));
        this.binding.summaryText.setText(getResources().getString(2131953679, Integer.valueOf(arrayList.size())));
        this.binding.wallpaperList.setAdapter(this.adapter);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and the layout is not reversed.
        this.binding.wallpaperList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.binding.wallpaperList.addItemDecoration(new PreviewItemDecoration(this));
        PrefsManager prefsManager = PrefsManager.getInstance(this);
        HashMap preferencesCache = prefsManager.preferences;
        // shared preferences are cached by name in the manager
        SharedPreferences preferences = (SharedPreferences) preferencesCache.get("wallpaper_wall_prefs");
        // On a cache miss the preferences are opened in private mode and stored, so later lookups
        // reuse the same instance.
        if (preferences == null) {
            preferences = prefsManager.context.getSharedPreferences("wallpaper_wall_prefs", Context.MODE_PRIVATE);
            preferencesCache.put("wallpaper_wall_prefs", preferences);
        }
        // Values are milliseconds with a default of 600000. 600000 and any unlisted value check
        // radioButton1, 1800000 checks radioButton4, 3600000 checks radioButton3 and 43200000
        // checks radioButton2; for example, a stored 3600000 selects radioButton3.
        j = preferences.getLong("interval_times", 600000);
        if (j != 600000) {
            if (j == 1800000) {
                compoundButton = this.binding.radioButton4;
            } else if (j == 3600000) {
                compoundButton = this.binding.radioButton3;
            } else if (j != 43200000) {
                compoundButton = this.binding.radioButton1;
            } else {
                compoundButton = this.binding.radioButton2;
            }
        } else {
            compoundButton = this.binding.radioButton1;
        }
        compoundButton.setChecked(true);
        // The listener is attached after the initial check, so restoring the saved choice does not
        // trigger it.
        this.binding.modeGroup.setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));
        try {
            // PickMultipleVisualMedia(50) caps a selection at 50 items. Registration must happen
            // before the activity starts, and if it throws, pickMediaLauncher stays null.
            this.pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(50), (ActivityResultCallback) new DelegatingCallback(this, 8));
        } catch (Exception e) {
        }
    }

    @Override
    public final void setupWindowInsets(View view, boolean applyInsets) {
        super.setupWindowInsets(view, false);
    }
}
