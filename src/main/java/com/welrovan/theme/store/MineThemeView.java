/*
 * Lists the built-in theme and the downloaded third-party themes in a grid, and keeps that list in
 * step with the theme config. loadThemes rebuilds one shared list in place: the built-in entry at
 * index 0, then each config theme whose folder exists on disk, sorted, with positionByPackage
 * mapping every package name to its index. setupView must run first, because it finds the grid and
 * registers one receiver for the uninstall and apply broadcasts. onResume builds the adapter once,
 * and refresh reloads the same list and notifies that adapter. Applied marks are computed during a
 * load from currentPackage, so a name set by updateThemeName shows only after the next load.
 */
package com.welrovan.theme.store;

import com.model.creative.launcher.R;

import category.ItemComparator;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.crop.FileUtils;

import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.weather.widget.ThemeReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.theme.ui.ThemePreviewAdapter4;

import model.ThemeItem;

public class MineThemeView extends TabView {
    public static final int DEFAULT_TYPE = 0;
    public final Context context;
    /**
     * Package of the theme in use. loadThemes compares it with each item's packageName to set
     * applied.
     */
    public String currentPackage;
    public ThemePreviewAdapter4 themeAdapter;
    public GridView themeGrid;
    public ProgressDialog progressDialog;
    /**
     * One list object is shared with the adapter. loadThemes clears and refills it in place, so an
     * adapter built earlier sees the new contents without being replaced.
     */
    public ArrayList themes;
    public ThemeItem nativeTheme;
    /**
     * Maps a package name to that item's index in themes. It is rebuilt on every load, and the
     * built-in theme is always at 0.
     */
    public HashMap positionByPackage;
    /**
     * Starts true so the first onResume builds the list and adapter; it is cleared once that is
     * done.
     */
    public boolean needsRefresh = true;
    public boolean applying = false;
    public ThemeReceiver themeReceiver;

    public MineThemeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MineThemeView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        // Attaches the layout to this view, so setupView can find list_view among its children.
        LayoutInflater.from(context).inflate(R.layout.fragment_theme_list, this, true);
    }

    @Override // com.welrovan.theme.store.TabView
    public final void setupView(Bundle bundle) {
        // Runs before onResume needs the grid; onResume calls setAdapter on it without a null
        // check.
        this.themeGrid = (GridView) findViewById(R.id.list_view);
        this.positionByPackage = new HashMap();
        this.themeReceiver = new ThemeReceiver(this, 4);
        try {
            // One receiver instance is registered for both actions, so the single
            // unregisterReceiver in clearData removes both. Because it is not exported, broadcasts
            // from other apps are not delivered to it.
            ContextCompat.registerReceiver(this.context, this.themeReceiver, new IntentFilter("uninstall_theme"), ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(this.context, this.themeReceiver, new IntentFilter(this.context.getPackageName() + ".ACTION_APPLY_THEME"), ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.welrovan.theme.store.TabView
    public final void clearData() {
        // Assumes onResume ran at least once, since themeAdapter and themes are dereferenced
        // without a null check here.
        this.needsRefresh = false;
        this.themeAdapter.release();
        this.themes.clear();
        this.positionByPackage.clear();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, for
            // example on a second clearData. The exception is caught and logged.
            this.context.unregisterReceiver(this.themeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.welrovan.theme.store.TabView
    public final void onResume() {
        if (this.needsRefresh) {
            loadThemes();
            if (this.themeAdapter != null) {
                // The old adapter is released before the new one takes over the same themes list.
                this.themeAdapter.release();
            }
            this.themeAdapter = new ThemePreviewAdapter4(this.context, this.themes);
            this.themeGrid.setAdapter(this.themeAdapter);
            this.needsRefresh = false;
        }
    }

    @Override // com.welrovan.theme.store.TabView
    public final void onPause() {
    }

    @Override // com.welrovan.theme.store.TabView
    public final void updateThemeName(String packageName) {
        this.currentPackage = packageName;
        // A null name falls back to this app's own package name.
        if (packageName == null) {
            this.currentPackage = this.context.getPackageName();
        }
    }

    @Override // com.welrovan.theme.store.TabView
    public final void refresh() {
        // Reloads into the same list object the adapter holds, so no new adapter is needed; off
        // screen the grid hears no notify, so it is asked to measure its rows again when shown.
        loadThemes();
        if (this.themeAdapter != null) {
            this.themeAdapter.notifyDataSetChanged();
            this.themeGrid.requestLayout();
        }
    }

    /**
     * The toast appears only when a progress dialog has been set. notifyDataSetChanged redraws
     * from the current items and does not recompute their applied flags.
     */
    public final void onThemeApplied() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            Toast.makeText(this.context, "Theme applied, go back to desktop to use", Toast.LENGTH_SHORT).show();
        }
        if (this.themeAdapter != null) {
            this.themeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Synchronized on this view, so two loads cannot interleave their clear and add steps on the
     * shared list and map.
     */
    public final synchronized void loadThemes() {
        if (this.themes != null) {
            this.themes.clear();
        } else {
            this.themes = new ArrayList();
        }
        if (this.positionByPackage == null) {
            this.positionByPackage = new HashMap();
        } else {
            this.positionByPackage.clear();
        }
        JSONObject thirdPartyThemes = null;
        String themeData = null;
        // Any failure reading the config is logged; the list then holds only the built-in
        // theme.
        try {
            themeData = ThemeConfigService.getThemeData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject config = null;
        if (themeData != null) {
            try {
                // On a parse error, config stays null and the third-party block below is skipped.
                config = new JSONObject(themeData);
                // optJSONObject gives null when the key is missing or is not an object. The
                // built-in theme then keeps its default thirdPartyValue.
                thirdPartyThemes = config.optJSONObject("third_party_themes");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.nativeTheme = new ThemeItem();
        this.nativeTheme.name = this.context.getString(R.string.default_theme);
        this.nativeTheme.packageName = "com.oro.launcher.Native";
        // TextUtils.equals treats two nulls as equal and one null as unequal, so a null
        // currentPackage leaves this false.
        this.nativeTheme.applied = TextUtils.equals("com.oro.launcher.Native", this.currentPackage);
        this.nativeTheme.enabled = true;
        // The list was just cleared, so both the item's position and its map entry are 0.
        this.nativeTheme.position = this.themes.size();
        this.positionByPackage.put(this.nativeTheme.packageName, Integer.valueOf(this.themes.size()));
        if (thirdPartyThemes != null) {
            // optInt returns 0 when the package name is not a key in the object.
            this.nativeTheme.thirdPartyValue = thirdPartyThemes.optInt(this.nativeTheme.packageName);
        }
        this.themes.add(this.nativeTheme);
        if (config != null) {
            // Collects only themes whose folder exists, so they can be sorted before they join the
            // shared list.
            ArrayList installed = new ArrayList();
            try {
                JSONArray themeArray = config.optJSONArray("themes");
                // A missing "themes" array throws here; the outer catch then drops every theme not
                // yet added.
                for (int i = 0; i < themeArray.length(); i++) {
                    // optJSONObject yields null for an entry that is not an object. The optString
                    // call that follows then throws, and the catch below ends the whole loop.
                    JSONObject themeObject = themeArray.optJSONObject(i);
                    ThemeItem themeItem = new ThemeItem();
                    themeItem.name = themeObject.optString("theme_name");
                    themeItem.savePath = FileUtils.themeDir;
                    themeItem.id = themeObject.optInt("theme_id");
                    themeItem.likeCount = themeObject.optInt("theme_like");
                    themeItem.previews.clear();
                    JSONArray previewArray = themeObject.optJSONArray("theme_preview");
                    // The null check in the loop condition lets a theme with no preview array end
                    // up with no previews.
                    for (int previewIndex = 0; previewArray != null && previewIndex < previewArray.length(); previewIndex++) {
                        String preview = previewArray.optString(previewIndex);
                        int defaultValue = ThemeHelper.DEFAULT_VALUE;
                        // Uri.encode percent-encodes every character except letters, digits and
                        // the ones listed. Characters such as : / ? & = and existing % escapes
                        // stay as they are, while a space becomes %20.
                        themeItem.previews.add(Uri.encode(preview, "-![.:/,%?&=]"));
                    }
                    if (!themeItem.previews.isEmpty()) {
                        // Takes the first preview when there is one.
                        themeItem.previewUrl = (String) themeItem.previews.get(0);
                    }
                    themeItem.categories.clear();
                    JSONArray categoryArray = themeObject.optJSONArray("category_name");
                    for (int categoryIndex = 0; categoryArray != null && categoryIndex < categoryArray.length(); categoryIndex++) {
                        themeItem.categories.add(categoryArray.optString(categoryIndex));
                    }
                    if (!themeItem.categories.isEmpty()) {
                        themeItem.category = (String) themeItem.categories.get(0);
                    }
                    String zipUrl = themeObject.optString("zip_url");
                    int defaultValue = ThemeHelper.DEFAULT_VALUE;
                    // The zip URL is encoded the same way as the previews, with the same allowed
                    // characters.
                    themeItem.zipUrl = Uri.encode(zipUrl, "-![.:/,%?&=]");
                    themeItem.enabled = true;
                    // The package name is the fixed 19-character prefix "com.welrovan.theme." plus
                    // the theme name; substring(19) below gets the name back as the folder name.
                    themeItem.packageName = "com.welrovan.theme." + themeItem.name;
                    themeItem.applied = TextUtils.equals(themeItem.packageName, this.currentPackage);
                    // The path joins savePath and the name directly, with no separator added.
                    File file = new File(themeItem.savePath + themeItem.packageName.substring(19));
                    if (file.exists()) {
                        themeItem.lastModified = file.lastModified();
                        installed.add(themeItem);
                    }
                }
                // Sorted with ItemComparator mode 2. The sorted order is the order the installed
                // themes follow the built-in entry.
                Collections.sort(installed, new ItemComparator(2));
                for (int index = 0; index < installed.size(); index++) {
                    // The index is recorded before the add, so it equals the item's index. For
                    // example, the first installed theme gets 1.
                    this.positionByPackage.put(((ThemeItem) installed.get(index)).packageName, Integer.valueOf(this.themes.size()));
                    this.themes.add((ThemeItem) installed.get(index));
                }
                installed.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
