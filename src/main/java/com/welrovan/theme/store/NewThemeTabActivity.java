/*
 * Browses the theme catalog and filters it by tags. onCreate creates the lists, fills the filter
 * options and the theme list from ThemeConfigService, and binds a grid to filteredThemes and a
 * horizontal strip to selectedTags. It also starts a HandlerThread for FilterHandler and registers
 * one receiver for the download and uninstall broadcasts. allThemes keeps the full parsed list
 * while filteredThemes is what the grid shows; removing a tag restores the full list, then either
 * shows it or asks the handler to filter again. onDestroy quits the thread and unregisters the
 * receiver.
 */
package com.welrovan.theme.store;

import com.model.creative.launcher.R;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.TypedClickListener;

import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.util.FlowLayout;
import com.weather.widget.WidgetCallback;

import app.launcher.apps.DispatchReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import selector.FilterHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.theme.ui.FilterChipClickListener;
import app.theme.ui.FeedbackHandler;
import app.theme.ui.ThemeListAdapter;

import app.gallery2.CardAdapter;

import model.ThemeItem;

import app.crop.FileUtils;

import app.helper.LauncherUtils2;

public class NewThemeTabActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_TAB = 0;
    public ArrayList colorOptions;
    public LinearLayout emptyView;
    /**
     * The grid adapter holds this list, so it is always changed in place and never reassigned
     * after onCreate.
     */
    public ArrayList filteredThemes;
    public FilterHandler filterHandler;
    public LinearLayout filterPanel;
    public HandlerThread filterThread;
    public DispatchReceiver downloadLabelReceiver;
    /**
     * Next position for a theme that is not downloaded. It is not reset between loads, so a second
     * load continues the numbering.
     */
    public int pendingCount = 0;
    public ArrayList styleOptions;
    public ArrayList shapeOptions;
    public ArrayList lifeOptions;
    public String selectedStyle;
    public String selectedShape;
    public String selectedColor;
    public String selectedLife;
    /**
     * Tags shown in the CardAdapter strip. onClick removes one by index.
     */
    public ArrayList selectedTags;
    public CardAdapter themeAdapter;
    public RecyclerView themeRecycler;
    /**
     * Copy of the full parsed list, used to restore filteredThemes when a tag is removed.
     */
    public ArrayList allThemes;
    public ImageView backButton;

    public ThemeListAdapter gridAdapter;
    public GridView themeGrid;
    public LinearLayout loadingView;
    public ObjectAnimator scaleXAnimator;
    public ObjectAnimator scaleYAnimator;

    public final WidgetCallback tagClickListener = new WidgetCallback(this, 3);
    public final FeedbackHandler themeRefreshCallback = new FeedbackHandler(this, 0);

    /**
     * Any getString failure propagates to the caller, so that caller's assignments do not happen.
     */
    public static ArrayList parseStringArray(JSONArray jsonArray) throws JSONException {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            arrayList.add(jsonArray.getString(i));
        }
        return arrayList;
    }

    public final void loadFilterOptions() {
        String filterData = null;
        try {
            // A failure is ignored, and a null result keeps the empty lists that onCreate created.
            filterData = ThemeConfigService.getFilterData();
        } catch (Exception e) {
        }
        if (filterData == null) {
            return;
        }
        try {
            // All four lookups come before any assignment, so a missing key throws before any
            // option list changes.
            JSONObject data = new JSONObject(filterData).getJSONObject("data");
            JSONArray styles = data.getJSONArray("Style");
            JSONArray shapes = data.getJSONArray("Shape");
            JSONArray colors = data.getJSONArray("Color");
            JSONArray lives = data.getJSONArray("Life");
            this.styleOptions = parseStringArray(styles);
            this.shapeOptions = parseStringArray(shapes);
            this.colorOptions = parseStringArray(colors);
            this.lifeOptions = parseStringArray(lives);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void loadThemeList() {
        if (this.filteredThemes.size() != 0) {
            this.filteredThemes.clear();
        }
        String themeData = null;
        try {
            // A null result returns with filteredThemes already cleared and allThemes untouched.
            themeData = ThemeConfigService.getThemeData();
        } catch (Exception e) {
        }
        if (themeData == null) {
            return;
        }
        ArrayList list = new ArrayList();
        try {
            // getJSONArray is strict, so a missing "themes" array goes straight to the catch and
            // no theme is added.
            JSONArray themeArray = new JSONObject(themeData).getJSONArray("themes");
            for (int i = 0; i < themeArray.length(); i++) {
                JSONObject themeObject = themeArray.getJSONObject(i);
                ThemeItem themeItem = new ThemeItem();
                ArrayList tags = themeItem.tagCategories;
                ArrayList categories = themeItem.categories;
                ArrayList previews = themeItem.previews;
                themeItem.name = themeObject.optString("theme_name");
                themeItem.savePath = FileUtils.themeDir;
                themeItem.id = themeObject.optInt("theme_id");
                themeItem.likeCount = themeObject.optInt("theme_like");
                themeItem.zipSize = themeObject.optDouble("zip_size");
                // prime is true when prime_tag is 1. It is forced to true when this app's package
                // name matches the fixed one.
                themeItem.prime = themeObject.optInt("prime_tag") == 1;
                if ("com.welrovan.os.launcher".equals(getPackageName())) {
                    themeItem.prime = true;
                }
                previews.clear();
                // The preview, category and tag arrays use strict getters here. If any theme lacks
                // one, the remaining parse stops, and because list is copied only after the loop,
                // no theme is shown.
                JSONArray previewArray = themeObject.getJSONArray("theme_preview");
                for (int previewIndex = 0; previewIndex < previewArray.length(); previewIndex++) {
                    String string = previewArray.getString(previewIndex);
                    int i3 = ThemeHelper.DEFAULT_VALUE;
                    // The encoding keeps the URL delimiters in the allowed set and percent-encodes
                    // everything else.
                    previews.add(Uri.encode(string, "-![.:/,%?&=]"));
                }
                // A theme with an empty preview or category array keeps its default previewUrl or
                // category.
                if (!previews.isEmpty()) {
                    themeItem.previewUrl = (String) previews.get(0);
                }
                categories.clear();
                JSONArray categoryArray = themeObject.getJSONArray("category_name");
                for (int categoryIndex = 0; categoryIndex < categoryArray.length(); categoryIndex++) {
                    categories.add(categoryArray.getString(categoryIndex));
                }
                if (!categories.isEmpty()) {
                    themeItem.category = (String) categories.get(0);
                }
                tags.clear();
                JSONArray tagArray = themeObject.getJSONArray("tag_category");
                for (int tagIndex = 0; tagIndex < tagArray.length(); tagIndex++) {
                    tags.add(tagArray.getString(tagIndex));
                }
                String zipUrl = themeObject.optString("zip_url");
                int i6 = ThemeHelper.DEFAULT_VALUE;
                themeItem.zipUrl = Uri.encode(zipUrl, "-![.:/,%?&=]");
                themeItem.enabled = true;
                themeItem.packageName = "com.welrovan.theme." + themeItem.name;
                // 19 is the length of the "com.welrovan.theme." prefix, so this yields the theme
                // name again.
                String substring = themeItem.packageName.substring(19);
                File file = new File(themeItem.savePath + substring);
                // A missing folder means not downloaded. Such themes get consecutive positions:
                // the first two get 0 and 1.
                if (!file.exists()) {
                    int position = this.pendingCount;
                    this.pendingCount = position + 1;
                    themeItem.position = position;
                    list.add(themeItem);
                } else {
                    try {
                        // A downloaded theme is checked again under a hidden folder on external
                        // storage. It is kept only if it also exists there, and any error drops it
                        // quietly.
                        themeItem.savePath = Environment.getExternalStorageDirectory().getPath() + "/.ThemePlay/";
                        File file2 = new File(themeItem.savePath + substring);
                        if (file2.exists()) {
                            themeItem.lastModified = file2.lastModified();
                            list.add(themeItem);
                        }
                    } catch (Exception e) {
                    }
                }
            }
            // Items join filteredThemes only after the whole array parsed without error.
            Iterator it = list.iterator();
            while (it.hasNext()) {
                this.filteredThemes.add((ThemeItem) it.next());
            }
            this.allThemes.clear();
            // allThemes is replaced with the new full list, so a later restore uses this load.
            this.allThemes.addAll(this.filteredThemes);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Rebuilds the chips in flowLayout; selectedIndex, if given, is the index of the chip to show as
     * selected.
     */
    public final void populateFilterTags(List list, final FlowLayout flowLayout, String selectedIndex) {
        // Padding and margin come from dimension resources, converted to whole pixels.
        int horizontalPadding = (int) getResources().getDimension(R.dimen.sp_10);
        int verticalPadding = (int) getResources().getDimension(R.dimen.sp_3);
        int margin = (int) getResources().getDimension(R.dimen.sp_5);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One LayoutParams object is shared by every chip.
        layoutParams.setMargins(0, 0, margin, margin);
        if (flowLayout != null) {
            flowLayout.removeAllViews();
        }
        for (int i = 0; i < list.size(); i++) {
            TextView textView = new TextView(this);
            textView.setTextSize(14.0f);
            textView.setText((CharSequence) list.get(i));
            textView.setMaxEms(10);
            textView.setSingleLine();
            textView.setTextColor(Color.rgb(66, 66, 66));
            textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            textView.setLayoutParams(layoutParams);
            textView.setBackgroundResource(R.drawable.unchecked);
            // Each chip scales in from 0 over 600 + 80 × i ms, so later chips grow more slowly:
            // the third chip (i = 2) takes 760 ms. The animator fields keep only the last chip's
            // pair.
            this.scaleXAnimator = ObjectAnimator.ofFloat(textView, "scaleX", 0.0f, 1.0f, 1.0f);
            this.scaleYAnimator = ObjectAnimator.ofFloat(textView, "scaleY", 0.0f, 1.0f, 1.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(this.scaleXAnimator).with(this.scaleYAnimator);
            animatorSet.setDuration((long) ((i * 80) + 600));
            animatorSet.start();
            final int finalI1 = i;
            // The listener gets the layout and this chip's index.
            textView.setOnClickListener(new FilterChipClickListener(flowLayout, finalI1));
            flowLayout.addView(textView);
        }
        flowLayout.getClass();
        if (selectedIndex != null) {
            // selectedIndex must parse as an int that is a valid child index, or this throws.
            TextView selected = (TextView) flowLayout.getChildAt(Integer.valueOf(selectedIndex));
            selected.setSelected(true);
            // -1 is the int value of opaque white.
            selected.setTextColor(-1);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.img_finish) {
            // The Integer is unboxed, so remove(int) deletes by index and not by matching an
            // object.
            this.selectedTags.remove(((Integer) view.getTag()).intValue());
            if (this.themeAdapter != null) {
                this.themeAdapter.notifyDataSetChanged();
            }
            // The full list is restored before filtering again, so earlier filtering does not
            // narrow the result.
            this.filteredThemes.clear();
            this.filteredThemes.addAll(this.allThemes);
            // With no tags left, the grid is shown and the loading and empty views are hidden.
            if (this.selectedTags.size() == 0) {
                this.themeGrid.setVisibility(View.VISIBLE);
                this.loadingView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.GONE);
                if (this.gridAdapter != null) {
                    this.gridAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            Message obtain = Message.obtain();
            // Message 6 goes to FilterHandler, which runs on filterThread's looper and not on the
            // main thread.
            obtain.what = 6;
            this.filterHandler.sendMessage(obtain);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.new_theme_layout);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ThemeConfigService.init(this);
        // finish() does not return from onCreate, so the setup below still runs after the toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !LauncherUtils2.hasPermission(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), R.string.no_card, Toast.LENGTH_LONG).show();
            finish();
        }
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        Math.sqrt((double) ((defaultDisplay.getHeight() * defaultDisplay.getHeight()) + (defaultDisplay.getWidth() * defaultDisplay.getWidth())));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
        }
        // The lists must exist before loadFilterOptions and loadThemeList read and fill them.
        this.selectedTags = new ArrayList();
        this.colorOptions = new ArrayList();
        this.shapeOptions = new ArrayList();
        this.styleOptions = new ArrayList();
        this.lifeOptions = new ArrayList();
        if (this.filteredThemes != null) {
            this.filteredThemes.clear();
        } else {
            this.filteredThemes = new ArrayList();
        }
        if (this.allThemes != null) {
            this.allThemes.clear();
        } else {
            this.allThemes = new ArrayList();
        }
        loadFilterOptions();
        // Themes are parsed on the main thread before the grid adapter is bound to the same
        // filteredThemes list.
        loadThemeList();
        this.filterPanel = (LinearLayout) findViewById(R.id.ll_popup);
        this.themeRecycler = (RecyclerView) findViewById(R.id.category_list);
        this.emptyView = (LinearLayout) findViewById(R.id.empty_view);
        this.backButton = (ImageView) findViewById(R.id.img_tab_back);
        this.themeGrid = (GridView) findViewById(R.id.list_view);
        this.loadingView = (LinearLayout) findViewById(R.id.progress_container);
        this.gridAdapter = new ThemeListAdapter(this, this.filteredThemes);
        this.themeGrid.setNumColumns(getResources().getInteger(R.integer.upgrade_theme_columns));
        this.themeGrid.setAdapter(this.gridAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.themeRecycler.setLayoutManager(linearLayoutManager);
        this.themeRecycler.setNestedScrollingEnabled(false);
        // Passing this as a listener lets the strip's close buttons reach onClick.
        this.themeAdapter = new CardAdapter(this, this.selectedTags, this);
        this.themeRecycler.setAdapter(this.themeAdapter);
        this.backButton.setOnClickListener(new TypedClickListener(this, 11));
        this.filterThread = new HandlerThread("themeFilterThread");
        this.filterThread.start();
        // The thread is started first because getLooper returns null for a thread that has not
        // started, and otherwise waits until the looper is ready.
        this.filterHandler = new FilterHandler(this, this.filterThread.getLooper());
        this.downloadLabelReceiver = new DispatchReceiver(this, 3);
        // One receiver serves both actions, so the single unregisterReceiver in onDestroy removes
        // both.
        ContextCompat.registerReceiver(this, this.downloadLabelReceiver, new IntentFilter(getPackageName() + ".action_theme_download_label"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, this.downloadLabelReceiver, new IntentFilter("com.welrovan.themeaction_uninstalled_theme"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onDestroy() {
        if (this.filteredThemes != null) {
            this.filteredThemes.clear();
        }
        // quit stops the looper, and any pending filter messages are dropped.
        this.filterThread.quit();
        unregisterReceiver(this.downloadLabelReceiver);
        super.onDestroy();
    }
}
