/*
 * Shows, as a store tab, the themes whose first category is "Latest". refresh builds the list and
 * adapter only on its first call. reloadThemes rereads the config and shows a loading dialog when
 * the list is empty and the network is up, and loadThemeList dismisses that dialog as soon as
 * config text is available. Parsing follows the same rules as the category screen, also collecting
 * tag categories, and sortThemes then orders the list by a stored preference. The hosting context
 * must be an Activity, because the constructor casts it and later calls use it for resources,
 * preferences and toasts.
 */
package com.welrovan.theme.store;

import com.model.creative.launcher.R;

import app.crop.FileUtils;
import app.helper.LoadingDialog;
import app.widget.TaskRunnable;
import app.theme.ui.ThemeListAdapter2;
import category.ItemComparator;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.Toast;

import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.config.ThemeConfigService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import model.ThemeItem;

public class ThemeLatestView extends TabView {
    public static final int SORT_DEFAULT = 0;
    public GridView gridView;
    public ThemeListAdapter2 adapter;
    public final Handler handler = new Handler();
    public ArrayList themes;
    public LoadingDialog loadingDialog;
    /**
     * Stays true until the first refresh or clearData; refresh does its work only while it is
     * true.
     */
    public boolean firstLoad = true;
    /**
     * Holds the constructor's context cast to Activity; a context that is not an Activity fails at
     * that cast.
     */
    public final Activity activity;

    public int nextIndex = 0;


    @Override
    public final void setupView(Bundle savedInstanceState) {
        // Runs after the constructor has inflated view_theme_all into this view, which supplies
        // the grid.
        gridView = findViewById(R.id.theme_all_list);
    }

    @Override
    public final void clearData() {
        // firstLoad is cleared here, so a later refresh will not build a new adapter.
        firstLoad = false;
        if (themes != null) {
            themes.clear();
        }
        if (adapter != null) {
            adapter.release();
        }
    }

    @Override
    public final void refresh() {
        // Later calls do nothing here, so new data reaches the grid through reloadThemes.
        if (firstLoad) {
            loadThemeList();
            if (adapter != null) {
                adapter.release();
            }
            adapter = new ThemeListAdapter2(activity, themes);
            adapter.lowResMode = true;
            gridView.setNumColumns(activity.getResources().getInteger(R.integer.theme_grid_num_columns));
            gridView.setAdapter(adapter);
            firstLoad = false;
        }
    }

    /**
     * Needs themes to exist already, so refresh or loadThemeList must run first. The dialog is
     * created only when none exists and the list is empty, and without a network a toast is shown
     * instead. In every case the list is then reloaded and the adapter is notified.
     */
    public final void reloadThemes() {
        if (loadingDialog == null && themes.size() == 0) {
            if (!ThemeHelper.isNetworkConnected(activity)) {
                Toast.makeText(activity, "Network is not available, please check",
                        Toast.LENGTH_SHORT).show();
            } else {
                loadingDialog = new LoadingDialog(activity);
                loadingDialog.setProgressStyle(0);
                loadingDialog.setCancelable(true);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();
                handler.postDelayed(new TaskRunnable(this, 13), 5000);
            }
        }
        loadThemeList();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void onDataUpdated() {
    }

    /**
     * Clears the list first. A null config returns early, leaving the list empty and any loading
     * dialog still on screen.
     */
    public final void loadThemeList() {
        if (themes != null) {
            themes.clear();
        } else {
            themes = new ArrayList();
        }
        String themesJson = null;
        try {
            themesJson = ThemeConfigService.readThemeConfig();
        } catch (Exception ignored) {}

        if (themesJson == null) {
            return;
        }
        // Config text is available now, so the loading dialog started by reloadThemes is
        // dismissed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        ArrayList themeList = new ArrayList();
        try {
            JSONArray themeArray = new JSONObject(themesJson).getJSONArray("themes");
            for (int i = 0; i < themeArray.length(); i++) {
                JSONObject theme = themeArray.getJSONObject(i);
                ThemeItem themeItem = new ThemeItem();
                ArrayList tagCategories = themeItem.tagCategories;
                ArrayList categories = themeItem.categories;
                ArrayList previews = themeItem.previews;
                themeItem.name = theme.optString("theme_name");
                themeItem.savePath = FileUtils.themeDir;
                themeItem.id = theme.optInt("theme_id");
                themeItem.likeCount = theme.optInt("theme_like");
                themeItem.zipSize = theme.optDouble("zip_size");
                themeItem.prime = theme.optInt("prime_tag") == 1;
                // Under this one package name every theme is marked prime, whatever prime_tag
                // says.
                if ("com.welrovan.os.launcher".equals(getContext().getPackageName())) {
                    themeItem.prime = true;
                }
                previews.clear();
                JSONArray previewArray = theme.getJSONArray("theme_preview");
                for (int j = 0; j < previewArray.length(); j++) {
                    String previewUrl = previewArray.getString(j);
                    previews.add(Uri.encode(previewUrl, "-![.:/,%?&=]"));
                }
                // An empty preview or category array leaves the matching field unset.
                if (previews != null && !previews.isEmpty()) {
                    themeItem.previewUrl = (String) previews.get(0);
                }
                categories.clear();
                JSONArray categoryArray = theme.getJSONArray("category_name");
                for (int j = 0; j < categoryArray.length(); j++) {
                    categories.add(categoryArray.getString(j));
                }
                if (categories != null && !categories.isEmpty()) {
                    themeItem.category = (String) categories.get(0);
                }

                tagCategories.clear();
                // "tag_category" is required just like the preview and category arrays; if it is
                // missing, getJSONArray throws and the list stays empty.
                JSONArray tagCategoryArray = theme.getJSONArray("tag_category");
                for (int j = 0; j < tagCategoryArray.length(); j++) {
                    tagCategories.add(tagCategoryArray.getString(j));
                }

                String zipUrl = theme.optString("zip_url");
                themeItem.zipUrl = Uri.encode(zipUrl, "-![.:/,%?&=]");
                themeItem.isOnline = true;
                themeItem.packageName = "com.welrovan.theme." + themeItem.name;
                // Cutting off the 19-character "com.welrovan.theme." prefix leaves the theme name
                // as the file name, as on the category screen.
                String packageName = themeItem.packageName.substring(19);
                File themeFile = new File(themeItem.savePath + packageName);
                // Themes already present in the theme directory are skipped and use up no index.
                if (!themeFile.exists()) {
                    themeItem.index = nextIndex++;
                    themeList.add(themeItem);
                }
            }
            Iterator it = themeList.iterator();
            while (it.hasNext()) {
                ThemeItem item = (ThemeItem) it.next();
                // Only the first category is checked, without regard to case.
                if ("Latest".equalsIgnoreCase(item.category)) {
                    themes.add(item);
                }
            }

            sortThemes();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Delegates to the three-argument constructor with a default style of 0.
     */
    public ThemeLatestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads "theme_latest_sort" from "store_pref_file", with a default of 0. Values 0, 1 and 2
     * choose an ordering, and any other value keeps the parse order. The adapter is notified in
     * every case, even for an empty list.
     */
    public final void sortThemes() {
        if (themes != null && themes.size() > 0) {
            int sortWay = activity.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE)
                    .getInt("theme_latest_sort", 0);
            if (sortWay == 0) { // IOS 主题排在前面
                ArrayList iosThemes = new ArrayList();
                // Walking backwards lets items be removed without skipping neighbours, and it
                // collects IOS themes in reverse order. For example, [A ios, B, C ios, D] gives
                // iosThemes [C, A]; the rest, [B, D], is sorted, and the result is C, A, then the
                // sorted B and D. A theme counts as IOS when "IOS", in exactly that case, appears
                // in either its tag categories or its categories.
                for (int i = themes.size() - 1; i >= 0; i--) {
                    ThemeItem item = (ThemeItem) themes.get(i);
                    if (item.tagCategories.contains("IOS") || item.categories.contains("IOS")) {
                        iosThemes.add(item);
                        themes.remove(item);
                    }
                }
                // 排序
                Collections.sort(themes, new ItemComparator(1));
                // IOS themes stay first and the sorted remainder follows; themes is then refilled
                // in place rather than replaced.
                iosThemes.addAll(themes);
                themes.clear();
                themes.addAll(iosThemes);
            } else if (sortWay == 1) { //随机
                Collections.shuffle(themes);
            } else if (sortWay == 2) {
                Collections.sort(themes, new ItemComparator(3));
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The cast and the inflate with attach set to true place the layout's views inside this view
     * before setupView looks them up.
     */
    public ThemeLatestView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = (Activity) context;
        LayoutInflater.from(activity).inflate(R.layout.view_theme_all, this, true);
    }
}
