/*
 * Lists the online themes of one category, named by the "wallpaper_data" extra, in a grid.
 * loadThemeList reads the shared theme config JSON and turns each entry into a ThemeItem. It skips
 * themes already present in the theme directory and keeps those whose first category matches.
 * onCreate then hands the list to a ThemeListAdapter and registers one receiver for theme install
 * and uninstall broadcasts, which onDestroy removes, and the category name also becomes the
 * toolbar title.
 */
package com.welrovan.theme.store;

import com.model.creative.launcher.R;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import app.crop.FileUtils;
import app.helper.WallpaperUtil2;
import app.listeners.ActionReceiver;
import app.theme.ui.ThemeListAdapter;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.midelor.ToolbarActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import model.ThemeItem;

public class ThemeEachCategoryActivity extends ToolbarActivity implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    public ThemeListAdapter adapter;
    public ActionReceiver installReceiver;
    public final Handler handler = new Handler();
    public GridView gridView;
    /**
     * Keeps counting across calls to loadThemeList, so indexes stay unique for the life of the
     * activity instead of restarting at 0.
     */
    public int nextIndex = DEFAULT_INDEX;
    public String categoryName;
    public ArrayList themes;
    public ProgressDialog progressDialog;
    public String themesJson;

    /**
     * The list is emptied first, so a missing config or a parse error leaves it empty rather than
     * stale. A missing "theme_preview" or "category_name" array makes getJSONArray throw and
     * aborts the whole parse, so no theme of this category is shown. Fields read with optString,
     * optInt and optDouble fall back to defaults instead of throwing.
     */
    public final void loadThemeList() {
        if (themes != null) {
            themes.clear();
        } else {
            themes = new ArrayList();
        }
        themesJson = null;
        try {
            themesJson = ThemeConfigService.readThemeConfig();
        } catch (Exception ignored) {}

        if (themesJson == null) {
            return;
        }

        ArrayList themeList = new ArrayList();
        try {
            JSONArray themeArray = new JSONObject(themesJson).getJSONArray("themes");
            for (int i = 0; i < themeArray.length(); i++) {
                JSONObject theme = themeArray.getJSONObject(i);
                ThemeItem themeItem = new ThemeItem();
                ArrayList list = themeItem.categories;
                ArrayList previews = themeItem.previews;
                themeItem.name = theme.optString("theme_name");
                themeItem.savePath = FileUtils.themeDir;
                themeItem.zipSize = theme.optDouble("zip_size");
                themeItem.prime = theme.optInt("prime_tag") == 1;
                // Under this one package name every theme is marked prime, whatever prime_tag
                // says.
                if ("com.welrovan.os.launcher".equals(getPackageName())) {
                    themeItem.prime = true;
                }
                themeItem.id = theme.optInt("theme_id");
                themeItem.likeCount = theme.optInt("theme_like");
                previews.clear();
                JSONArray previewArray = theme.getJSONArray("theme_preview");
                for (int j = 0; j < previewArray.length(); j++) {
                    String previewUrl = previewArray.getString(j);
                    // Characters in the allow set are left as they are, so slashes, query
                    // separators and existing percent escapes survive while others such as spaces
                    // are encoded. For example, "a b.jpg" becomes "a%20b.jpg".
                    previews.add(Uri.encode(previewUrl, "-![.:/,%?&=]"));
                }
                // An empty "theme_preview" array leaves previewUrl unset.
                if (!previews.isEmpty()) {
                    themeItem.previewUrl = (String) previews.get(0);
                }
                list.clear();
                JSONArray categoryArray = theme.getJSONArray("category_name");
                for (int j = 0; j < categoryArray.length(); j++) {
                    list.add(categoryArray.getString(j));
                }
                if (!list.isEmpty()) {
                    themeItem.category = (String) list.get(0);
                }
                themeItem.newHotTag = theme.optInt("new_hot_tag");
                String zipUrl = theme.optString("zip_url");
                themeItem.zipUrl = Uri.encode(zipUrl, "-![.:/,%?&=]");
                themeItem.isOnline = true;
                themeItem.packageName = "com.welrovan.theme." + themeItem.name;
                // The 19 characters removed are the "com.welrovan.theme." prefix, so the file name
                // is just the theme name.
                String packageName = themeItem.packageName.substring(19);
                File themeFile = new File(themeItem.savePath + packageName);
                // Themes whose file already exists are skipped and use up no index.
                if (!themeFile.exists()) {
                    themeItem.index = nextIndex++;
                    themeList.add(themeItem);
                }
            }

            for (Object obj : themeList) {
                ThemeItem item = (ThemeItem) obj;
                // Only the first category counts, compared without regard to case after trimming
                // the requested name; categoryName must be non-null here.
                if (categoryName.trim().equalsIgnoreCase(item.category)) {
                    themes.add(item);
                }
            }
            // 四分之一概率随机打乱顺序
            if (new Random().nextInt(4) == 0) {
                Collections.shuffle(themes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        WallpaperUtil2.ensureDirs();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_ios_os_download);
        gridView = findViewById(R.id.category_list);
        categoryName = (String) getIntent().getSerializableExtra("wallpaper_data");
        loadThemeList();
        if (adapter != null) {
            adapter.release();
        }
        adapter = new ThemeListAdapter(this, themes);
        adapter.lowPriority = true;
        gridView.setNumColumns(getResources().getInteger(R.integer.theme_grid_num_columns));
        gridView.setAdapter(adapter);

        // One receiver instance serves both the install and the uninstall action.
        installReceiver = new ActionReceiver(this, 6);
        ContextCompat.registerReceiver(this, installReceiver, new IntentFilter("com.welrovan.themeaction_uninstalled_theme"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, installReceiver, new IntentFilter("com.welrovan.themeaction_installed_theme"), ContextCompat.RECEIVER_NOT_EXPORTED);

        MobclickThemeReceiver.sendMainProcessEvent(getApplicationContext(),
                "theme_click_category_para");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel_download) {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (themes != null) {
            themes.clear();
        }
        if (adapter != null) {
            adapter.release();
        }
        // A single unregister call removes the receiver for both filters registered in onCreate.
        unregisterReceiver(installReceiver);
    }

    @Override
    public final void setupWindowInsets(View content, boolean isEdgeToEdge) {
        // Sets the toolbar title to the category when a toolbar exists, then leaves inset handling
        // to the base class.
        if (getMToolbar() != null) {
            getMToolbar().setTitle(categoryName);
        }
        super.setupWindowInsets(content, isEdgeToEdge);
    }
}
