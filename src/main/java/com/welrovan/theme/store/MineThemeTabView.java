/*
 * Shows a grid of themes: entries from a stored JSON config whose folder exists on disk, plus a
 * native entry, a default launcher entry and build-specific built-in entries. loadThemes refills
 * the shared themes list and the indexByPackage map, then reverses the list; onStart builds the
 * adapter once, and refresh reloads in place. Tapping an installed entry opens its preview, while
 * any other entry offers apply, share and rate. selectTheme clears the old current flag,
 * broadcasts an apply intent and applies a bundled wallpaper in the background behind a loading
 * dialog that dismissDialog closes. setupView must run before onStart, since it finds the grid and
 * registers the receiver that clearData unregisters.
 */
package com.welrovan.theme.store;

import com.model.creative.launcher.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import app.crop.FileUtils;
import app.event.ThemeApplyTask;
import app.helper.LoadingDialog;
import app.launcher.apps.DispatchReceiver;
import app.theme.ui.MineThemeAdapter;
import app.theme.ui.MineThemeDialogListener;
import app.theme.ui.WallpaperApplyTask;
import app.util3.CommonUtils;
import app.util6.AppUtils;

import category.ItemComparator;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import model.ThemeItem;

import org.json.JSONArray;
import org.json.JSONObject;

/** @noinspection unused, CallToPrintStackTrace */
public class MineThemeTabView extends TabView implements AdapterView.OnItemClickListener {
    /**
     * Host context; onStart and onStop cast it to Activity, so this view has to live inside an
     * Activity.
     */
    public final Context context;
    /**
     * Tab index the host activity passes to addTab for this page.
     */
    public static final int defaultIndex = 0;
    public MineThemeAdapter adapter;
    /**
     * Applied theme as given to setPackageName; it may be a full package name or a bare name, and
     * isCurrentTheme accepts both forms.
     */
    public String currentTheme;
    /**
     * Entries shown by the grid and held by the adapter; loadThemes clears and refills this same
     * list, so the adapter's reference stays valid.
     */
    public ArrayList themes;
    /**
     * Maps package name to the entry's position before the final reverse in loadThemes;
     * selectTheme converts that to a grid position.
     */
    public HashMap indexByPackage;
    /**
     * True until the first onStart builds the adapter; clearData also sets it false so a later
     * onStart builds nothing.
     */
    public boolean firstLoad = true;
    public GridView gridView;
    public boolean loading = false;
    public DispatchReceiver themeReceiver;
    public LoadingDialog loadingDialog;

    public MineThemeTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineThemeTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflates into this view itself, so setupView can find the grid by id afterwards.
        LayoutInflater.from(context).inflate(R.layout.view_mine_theme_tab, this, true);
    }

    @Override
    public void setupView(Bundle savedInstanceState) {
        gridView = findViewById(R.id.theme_grid_view);
        gridView.setOnItemClickListener(this);
        indexByPackage = new HashMap();
        themeReceiver = new DispatchReceiver(this, 1);
        try {
            Context context = this.context;
            // Both actions share one receiver, which clearData unregisters; registration failures
            // are printed and otherwise ignored.
            ContextCompat.registerReceiver(context, themeReceiver, new IntentFilter("uninstall_theme"), ContextCompat.RECEIVER_NOT_EXPORTED);
            // The apply action is namespaced with this app's own package name.
            ContextCompat.registerReceiver(context, themeReceiver, new IntentFilter(this.getContext().getPackageName() +  ".ACTION_APPLY_THEME"),  ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearData() {
        // Uses adapter and themes without null checks, so it expects onStart to have run first.
        firstLoad = false;
        adapter.release();
        themes.clear();
        indexByPackage.clear();
        try {
            context.unregisterReceiver(themeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        if (firstLoad) {
            // The list is filled before the adapter is built around it.
            loadThemes();
            if (adapter != null) {
                adapter.release();
            }
            adapter = new MineThemeAdapter(this, context, themes);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
            firstLoad = false;
        }
        Activity activity = (Activity) context;
    }

    @Override
    public void onStop() {
        Activity activity = (Activity) context;
    }

    @Override
    public void setPackageName(String packageName) {
        // A null package falls back to this app's package name.
        currentTheme = packageName;
        if (packageName == null) {
            currentTheme = context.getPackageName();
        }
    }

    @Override
    public void refresh() {
        // loadThemes refills the list the adapter already holds, so a notify is enough to redraw.
        loadThemes();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void loadThemes() {
        ArrayList list;
        String jsonStr = null;

        // Keeps the existing list object instead of replacing it, since the adapter holds a
        // reference to it.
        if (themes != null) {
            themes.clear();
        } else {
            themes = new ArrayList();
        }
        if (indexByPackage == null) {
            indexByPackage = new HashMap();
        } else {
            indexByPackage.clear();
        }

        try {
            // A read failure leaves jsonStr null, which skips the config section and leaves only
            // the built-in entries.
            jsonStr = ThemeConfigService.readThemeConfig();
        } catch (Exception ignore) {
        }
        if (jsonStr != null) {
            list = new ArrayList();
            try {
                // This local array shadows the themes field inside the block; the field is used
                // again once the loop is done.
                JSONArray themes;
                JSONArray temp;
                JSONObject jsonObject = new JSONObject(jsonStr);
                themes = jsonObject.getJSONArray("themes");
                for (int i = 0; i < themes.length(); i++) {
                    // A malformed entry is skipped on its own, while a failure outside the loop,
                    // such as a missing themes array, drops every config entry.
                    try {
                    JSONObject theme = themes.getJSONObject(i);
                    ThemeItem item = new ThemeItem();

                    ArrayList<String> categories = item.categories;
                    ArrayList<String> previews = item.previews;
                    item.name = theme.optString("theme_name");
                    item.savePath = FileUtils.themeDir;
                    item.id = theme.optInt("theme_id");
                    item.likeCount = theme.optInt("theme_like");
                    previews.clear();
                    // getJSONArray throws when the key is absent, so entries without a preview or
                    // category array are dropped by the catch below.
                    temp = theme.getJSONArray("theme_preview");
                    for (int k = 0; k < temp.length(); k += 1) {
                        String url = temp.getString(k);
                        // Encodes each preview URL but leaves the listed characters, such as
                        // slash, colon, query and percent signs, unescaped so an already formed
                        // URL keeps its structure.
                        previews.add(Uri.encode(url, "-![.:/,%?&=]"));
                    }
                    // The first preview becomes the thumbnail; with no previews, previewUrl stays
                    // unset.
                    if (!previews.isEmpty()) {
                        item.previewUrl = previews.get(0);
                    }
                    categories.clear();
                    temp = theme.getJSONArray("category_name");
                    for (int k = 0; k < temp.length(); k += 1) {
                        categories.add(temp.getString(k));
                    }
                    if (!categories.isEmpty()) {
                        item.category = categories.get(0);
                    }
                    item.zipUrl = theme.optString("zip_url");
                    item.installed = true;
                    // Package name is the fixed prefix plus the display name, e.g. "Neon" gives
                    // "com.welrovan.theme.Neon"; line 431 strips the prefix back to "Neon" to find
                    // the theme folder.
                    item.packageName = "com.welrovan.theme." + item.name;
                    item.current = isCurrentTheme(item.packageName);
                    item.liked = ThemeHelper.isLiked(context, item.name);
                    String fName = item.packageName.substring("com.welrovan.theme.".length());
                    File file = new File(item.savePath + fName);
                    // Only entries whose theme folder exists are kept, with the folder's
                    // modification time stored on the item.
                    if (file.exists()) {
                        item.lastModified = file.lastModified();
                        list.add(item);
                    } else if (!Utilities.ATLEAST_Q) {
                        try {
                            item.savePath = FileUtil.getSDCardThemePath();
                            file = new File(item.savePath + fName);
                            if (file.exists()) {
                                item.lastModified = file.lastModified();
                                list.add(item);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception ignore) {
            }
            try {
                // Sorted before being appended, so each stored index is the entry's position in
                // themes before the reverse; with two config themes they get 0 and 1, native gets
                // 2 and the default launcher gets 3.
                Collections.sort(list, new ItemComparator(1));
                for (int i = 0; i < list.size(); i++) {
                    indexByPackage.put(((ThemeItem) list.get(i)).packageName, themes.size());
                    themes.add(list.get(i));
                }
                list.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // use native theme
        ThemeItem native_theme = new ThemeItem();
        native_theme.name = context.getString(R.string.native_theme);
        native_theme.packageName = "native";
        native_theme.current = isCurrentTheme(native_theme.packageName);
        // Built-in entries go after the config entries, each recording its position in both index
        // and the map.
        native_theme.index = themes.size();
        themes.add(native_theme);
        indexByPackage.put(native_theme.packageName, native_theme.index);

        // default themes
        ThemeItem default_launcher = new ThemeItem();
        default_launcher.name = context.getString(R.string.default_launcher);
        String launcherModel = SettingData.getLauncherModel(context);
        if (Utilities.IS_LOVER_LAUNCHER) {
            default_launcher.name = "Colorful love";
        }
        // Any model other than the two named ones, including normal, falls to the androidL
        // package.
        switch (launcherModel) {
            case "launcher_model_ios":
                default_launcher.packageName = "com.model.creative.launcher.ios";
                if (Utilities.IS_OS14_LAUNCHER) {
                    default_launcher.name = "Black & light texture";
                }
                break;
            case "launcher_model_s10":
                default_launcher.packageName = "com.model.creative.launcher.s8.unity";
                break;
            case "launcher_model_normal":
            default:
                default_launcher.packageName = "com.model.creative.launcher.androidL";
                break;
        }
        default_launcher.current = isCurrentTheme(default_launcher.packageName);
        default_launcher.index = themes.size();
        themes.add(default_launcher);
        indexByPackage.put(default_launcher.packageName, default_launcher.index);
        // The flags are tested in order, so at most one group of extra built-in entries is added.
        if (Utilities.IS_XDROID_LAUNCHER) {
            ThemeItem v4 = new ThemeItem();
            v4.name = "Violet";
            v4.packageName = "com.model.creative.launcher.wallpaper_adapter4";
            v4.current = isCurrentTheme(v4.packageName);
            v4.index = themes.size();
            themes.add(v4);
            indexByPackage.put(v4.packageName, v4.index);

            ThemeItem v3 = new ThemeItem();
            v3.name = "Royal Blue";
            v3.packageName = "com.model.creative.launcher.wallpaper_adapter3";
            v3.current = isCurrentTheme(v3.packageName);
            v3.index = themes.size();
            themes.add(v3);
            indexByPackage.put(v3.packageName, v3.index);

            ThemeItem v2 = new ThemeItem();
            v2.name = "Forest Green";
            v2.packageName = "com.model.creative.launcher.wallpaper_adapter2";
            v2.current = isCurrentTheme(v2.packageName);
            v2.index = themes.size();
            themes.add(v2);
            indexByPackage.put(v2.packageName, v2.index);

            ThemeItem v1 = new ThemeItem();
            v1.name = "Cherry";
            v1.packageName = "com.model.creative.launcher.wallpaper_adapter1";
            v1.current = isCurrentTheme(v1.packageName);
            v1.index = themes.size();
            themes.add(v1);
            indexByPackage.put(v1.packageName, v1.index);
        } else if (Utilities.IS_OS14_LAUNCHER) {
            ThemeItem dark3 = new ThemeItem();
            dark3.name = "Black & purple gradient";
            // These built-ins use the prefixed package form like config themes, and are marked
            // installed so a tap opens their preview.
            dark3.packageName = "com.welrovan.theme." + dark3.name;
            dark3.current = isCurrentTheme(dark3.packageName);
            dark3.index = themes.size();
            dark3.installed = true;
            themes.add(dark3);
            indexByPackage.put(dark3.packageName, dark3.index);

            ThemeItem dark2 = new ThemeItem();
            dark2.name = "Black & color";
            dark2.packageName = "com.welrovan.theme." + dark2.name;
            dark2.current = isCurrentTheme(dark2.packageName);
            dark2.index = themes.size();
            dark2.installed = true;
            themes.add(dark2);
            indexByPackage.put(dark2.packageName, dark2.index);

            ThemeItem dark1 = new ThemeItem();
            dark1.name = "Black & white";
            dark1.packageName = "com.welrovan.theme." + dark1.name;
            dark1.current = isCurrentTheme(dark1.packageName);
            dark1.index = themes.size();
            dark1.installed = true;
            themes.add(dark1);
            indexByPackage.put(dark1.packageName, dark1.index);
        } else if (Utilities.IS_LOVER_LAUNCHER) {
            ThemeItem lovebird = new ThemeItem();
            lovebird.name = "Nature love";
            lovebird.packageName = "com.welrovan.theme." + lovebird.name;
            lovebird.current = isCurrentTheme(lovebird.packageName);
            lovebird.index = themes.size();
            lovebird.installed = true;
            themes.add(lovebird);
            indexByPackage.put(lovebird.packageName, lovebird.index);

            ThemeItem flower = new ThemeItem();
            flower.name = "Neon love";
            flower.packageName = "com.welrovan.theme." + flower.name;
            flower.current = isCurrentTheme(flower.packageName);
            flower.index = themes.size();
            flower.installed = true;
            themes.add(flower);
            indexByPackage.put(flower.packageName, flower.index);

            ThemeItem music = new ThemeItem();
            music.name = "Pink love";
            music.packageName = "com.welrovan.theme." + music.name;
            music.current = isCurrentTheme(music.packageName);
            music.index = themes.size();
            music.installed = true;
            themes.add(music);
            indexByPackage.put(music.packageName, music.index);
        }
        // With entries A, B, native, default the grid shows default, native, B, A, so built-ins
        // come first and config themes run in reverse sort order.
        Collections.reverse(themes);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Positions past the end of the list are ignored.
        if (position < themes.size()) {
            ThemeItem item = (ThemeItem) themes.get(position);
            // Installed entries, plus the default launcher entry on the love and OS14 builds, open
            // the preview screen; every other entry gets the action menu.
            if (item.installed || (Utilities.IS_LOVER_LAUNCHER && TextUtils.equals(item.packageName, "com.model.creative.launcher.androidL")) || (Utilities.IS_OS14_LAUNCHER && TextUtils.equals(item.packageName, "com.model.creative.launcher.ios"))) {
                ArrayList previewThemes = ThemePreviewActivity.Companion.getLoadedThemes();
                CommonUtils.openThemePreview(context, (ThemeItem) themes.get(position));
                return;
            }
            String name = ((ThemeItem) themes.get(position)).name;
            ArrayList<String> labels = new ArrayList<>();
            labels.add(context.getString(R.string.apply_theme));
            labels.add(context.getString(R.string.theme_share));
            labels.add(context.getString(R.string.theme_rate));
            // The dialog listener receives the position and name so it can act on the chosen
            // entry.
            new MaterialAlertDialogBuilder(context, AppUtils.getThemeStyleRes(context))
                    .setItems(labels.toArray(new String[0]), new MineThemeDialogListener(this, position, name))
                    .show();
        }
    }

    public void dismissDialog() {
        // Closes the loading dialog if it is showing and redraws the grid so the moved current
        // flag appears.
        if(loadingDialog != null &&  loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * With currentTheme set to Neon, both Neon and the prefixed Neon package name match.
     */
    public boolean isCurrentTheme(String themeName){
        // Matches both a full package name and a bare name stored after the com.welrovan.theme.
        // prefix.
        return TextUtils.equals(themeName, currentTheme) || TextUtils.equals(themeName, "com.welrovan.theme." + currentTheme);
    }
    public void selectTheme(int position) {
        ThemeItem theme = (ThemeItem) themes.get(position);
        // Nothing to do for the theme that is already current; no dialog is shown.
        if (theme.current) {
            return;
        }
        loadingDialog = new LoadingDialog(context, 2131558979);
        loadingDialog.setProgressStyle(0);
        loadingDialog.setCancelable(true);
        Window window = loadingDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
        }
        loadingDialog.show();
        // Installed entries are applied here; any other entry is handed to ThemeApplyTask below.
        if (theme.installed) {
            int index;
            // When the current theme has no index entry, index 1 is cleared instead; the stored
            // index comes from before the reverse in loadThemes and is mapped to its reversed position.
            if (indexByPackage.get(currentTheme) == null) {
                index = 1;
            } else {
                // With four entries, a current theme stored at index 0 maps to position 4 - 1 - 0
                // = 3.
                index = themes.size() - 1 - (int) indexByPackage.get(currentTheme);
            }
            ((ThemeItem) themes.get(index)).current = false;
            String packageName = theme.packageName;
            // The new package becomes current in memory before the broadcast, so isCurrentTheme
            // agrees with it without a reload.
            currentTheme = packageName;
            theme.current = true;
            // Assumes the package name starts with com.welrovan.theme.; a shorter name makes
            // substring throw.
            String fileName = packageName.substring("com.welrovan.theme.".length());
            // The apply intent is sent to one explicit package and carries the folder name, the
            // package and the display name.
            Intent intent = new Intent("com.model.creative.launcher.ACTION_APPLY_THEME");
            intent.putExtra("EXTRA_THEME_FILE_NAME", fileName);
            intent.putExtra("EXTRA_THEME_PKG", theme.packageName);
            intent.putExtra("EXTRA_THEME_NAME", theme.name);
            intent.setPackage("com.model.creative.launcher");
            context.sendBroadcast(intent);
            // Spaces are removed from the display name to build the wallpaper path, so Black &
            // color gives themeDir plus Black&color/wallpaper.jpg.
            String themeName = theme.name.replace(" ", "").trim();
            String wallpaper = FileUtils.themeDir + themeName + "/wallpaper.jpg";
            if(FileUtils.fileExists(wallpaper)){
                // A wallpaper that exists is applied on the thread pool; otherwise the dialog is
                // closed at once.
                WallpaperApplyTask task = new WallpaperApplyTask(this, 0);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, wallpaper);
            } else{
                dismissDialog();
            }
        } else {
            // An entry that is not installed is handed to ThemeApplyTask, posted 100 ms later
            // while the loading dialog is already showing.
            postDelayed(new ThemeApplyTask(position, 3, this), 100);
        }
    }
}
