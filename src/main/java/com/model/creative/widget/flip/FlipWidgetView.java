/*
 * A launcher widget that stacks several hosted widgets as pages in a vertical RecyclerView that
 * snaps one page at a time, with one indicator dot per page and an add page at the end that opens
 * the config sheet. The page list is kept in shared preferences as "id;type;;" pairs under a key
 * built from the widget key. Other classes in the package edit and save this list. While the sheet
 * is started, this view listens for preference changes to its own key and rebuilds its pages when
 * one arrives. onMeasure caches the tallest page height until updateAppWidgetSize clears it.
 */
package com.model.creative.widget.flip;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.u_2;
import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.ItemInfo;
import com.model.creative.launcher.LauncherKKWidgetHost;
import com.model.creative.launcher.R;
import com.model.creative.widget.OSBasicWidget;

import java.util.ArrayList;

import app.freestyle.adapter.FreeStyleHelper;

public class FlipWidgetView extends OSBasicWidget implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Replaced with a fresh adapter by both init and reloadPages. updateAppWidgetSize checks it
     * for null.
     */
    public FlipPageAdapter adapter;
    /**
     * Key of this widget's stored page list. A value of 0 or less loads nothing, so only the add
     * page is shown.
     */
    public final int widgetKey;

    /**
     * Chooses the default spans in showConfigSheet: 1 gives 4 by 1, 2 gives 4 by 2, and any other
     * value gives 2 by 2.
     */
    public final int spanMode;
    /**
     * Pages in display order. After reloadPages the add page is always last. onMeasure and
     * updateData both walk this list.
     */
    public final ArrayList<View> pageViews = new ArrayList<>();

    public FlipWidgetView(Context context, int cfg, int spanMode) {
        super(context, null);

        widgetKey = cfg;
        this.spanMode = spanMode;

        // reloadPages uses indicatorContainer, pagerView, dotSize and mLauncher. The fields that
        // init sets must therefore already exist when the constructor calls it. It does not use
        // prefs, which is only assigned afterwards.
        reloadPages();

        prefs = context.getSharedPreferences(PREF_FILENAME, Context.MODE_PRIVATE);
    }

    /**
     * Appends one id and one type per stored pair, in stored order. For example, "12;0;;40;8087;;"
     * adds ids 12 and 40 and types 0 and 8087.
     */
    public static void loadWidgetConfig(Context context, ArrayList<Integer> widgetTypes, ArrayList<Integer> appWidgetIds, int cfgKey) {
        final SharedPreferences pref = context.getSharedPreferences(FlipWidgetView.PREF_FILENAME, Context.MODE_PRIVATE);
        String values = pref.getString(FlipWidgetView.PREF_KEY_PREFIX + cfgKey, "");
        for (String compo : values.split(";;")) {
            String[] kv = compo.split(";");
            // A missing key yields an empty string, which splits into a single one-part piece. It
            // is skipped here, so both lists stay unchanged.
            if (kv.length == 2) {
                try {
                    @SuppressWarnings("ConstantConditions") final Integer key = Integer.valueOf(kv[0]);
                    // Both values are parsed before either is added. An entry with a bad number is
                    // dropped whole, which keeps the two lists the same length.
                    final int type = Integer.parseInt(kv[1]);
                    appWidgetIds.add(key);
                    widgetTypes.add(type);
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    /**
     * Clears the type-specific state of each stored page, then deletes the stored list itself.
     * Pages of any other type, such as 0, get no cleanup here.
     */
    public static void deleteWidgetConfig(Context context, int cfgKey) {
        final ArrayList<Integer> widgetTypes = new ArrayList<>();
        final ArrayList<Integer> appWidgetIds = new ArrayList<>();
        loadWidgetConfig(context, widgetTypes, appWidgetIds, cfgKey);

        // Ids and types are only matched by index when the two lists have equal length.
        if (widgetTypes.size() == appWidgetIds.size()) {
            for (int i = 0; i < widgetTypes.size(); i++) {
                int type = widgetTypes.get(i);
                int id = appWidgetIds.get(i);
                if (type == RAHMEN_WIDGET_TYPE) {
                    new u_2(context).n(context, id);
                } else if (type == FREE_STYLE_TYPE) {
                    FreeStyleHelper.clearPreferences(context, id);
                }
            }
        }
        // commit writes synchronously, so the key is gone before this method returns.
        context.getSharedPreferences(FlipWidgetView.PREF_FILENAME, Context.MODE_PRIVATE).edit().remove(FlipWidgetView.PREF_KEY_PREFIX + cfgKey).commit();
    }

    /**
     * Writes each index as "id;type;;". For ids [12, 40] and types [0, 8087] it stores
     * "12;0;;40;8087;;", which loadWidgetConfig reads back into the same lists.
     */
    public static void saveWidgetConfig(Context context, ArrayList<Integer> types, ArrayList<Integer> ids, int cfgKey) {
        SharedPreferences pref = context.getSharedPreferences(PREF_FILENAME, Context.MODE_PRIVATE);
        // When the lengths differ nothing is written, and the previously stored value is kept.
        if (types.size() != ids.size()) return;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            builder.append(ids.get(i));
            builder.append(";");
            builder.append(types.get(i));
            builder.append(";;");
        }
        // The key written here must equal PREF_KEY_PREFIX plus the widget key, as used by
        // loadWidgetConfig and onSharedPreferenceChanged. Otherwise a save is neither read back
        // nor noticed.
        pref.edit().putString(android.support.v4.media.Outlines.prefixed(String.valueOf(cfgKey), PREF_KEY_PREFIX), new String(builder)).commit();
    }

    /**
     * Rebuilds pages and dots from the stored list and installs a new adapter. Synchronized so two
     * rebuilds cannot interleave their clearing and adding.
     */
    public synchronized void reloadPages() {
        pageViews.clear();
        final ArrayList<Integer> types = new ArrayList<>();
        final ArrayList<Integer> ids = new ArrayList<>();
        indicatorContainer.removeAllViews();

        if (widgetKey > 0) {
            loadWidgetConfig(getContext(), types, ids, widgetKey);
            LauncherKKWidgetHost host = mLauncher.getKKWidgetHost();
            AppWidgetHost extendHost = mLauncher.getAppWidgetHost();
            AppWidgetManager manager = AppWidgetManager.getInstance(mLauncher);
            for (int i = 0; i < ids.size(); i++) {
                final View page;
                int id = ids.get(i);
                int type = types.get(i);
                // A positive type is created by the launcher's own widget host. Type 0, which the
                // add-result callback stores, is looked up as a system app widget.
                if (type > 0) {
                    page = host.createView(getContext(), type, null, id);
                } else {
                    AppWidgetProviderInfo info = manager.getAppWidgetInfo(id);
                    // An id whose provider info is gone yields no page, so that entry simply
                    // disappears from the pager.
                    page = info == null ? null : extendHost.createView(mLauncher, id, info);
                }
                com.ironsource.adapters.ironsource.a_2.l(page);
                // A dot is added only for a page that was created, which keeps the dot count equal
                // to the page count.
                if (page != null) {
                    pageViews.add(page);
                    int w = dotSize;
                    int h = dotSize;
                    final ImageView dot = new ImageView(mLauncher);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
                    dot.setImageResource(R.drawable.dot);
                    indicatorContainer.addView(dot, lp);
                }
            }
        }

        // Inflated without attaching, because the adapter places it. The add page always gets a
        // dot of its own too.
        View addPage = LayoutInflater.from(mLauncher).inflate(R.layout.flip_widget_add, this, false);
        addPage.setOnClickListener(v -> showConfigSheet());
        pageViews.add(addPage);
        {
            int w = dotSize;
            int h = dotSize;
            final ImageView dot = new ImageView(mLauncher);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
            dot.setImageResource(R.drawable.dot);
            indicatorContainer.addView(dot, lp);
        }
        adapter = new FlipPageAdapter(this);
        pagerView.setAdapter(adapter);
    }

    private static final String PREF_FILENAME = "flip_widget_config_pref";
    private static final String PREF_KEY_PREFIX = "flip_widget_cfg_widget_key_";
    static final int RAHMEN_WIDGET_TYPE = 8087;
    static final int FREE_STYLE_TYPE = 8091;
    public final SharedPreferences prefs;

    public void showConfigSheet() {
        // default spans come from the span mode unless the item info provides them
        int span = 4;
        int vSpan = 1;
        // Example: spanMode 2 keeps span 4 and sets vSpan 2. spanMode 3 also sets span 2, giving 2
        // by 2.
        if (spanMode != 1) {
            vSpan = 2;
            if (spanMode != 2) {
                span = 2;
            }
        }
        Object tag = getTag();
        // Real cell spans from the launcher item take priority over the span-mode defaults.
        if (tag instanceof ItemInfo) {
            ItemInfo ii = (ItemInfo) tag;
            span = ii.spanX;
            vSpan = ii.spanY;
        }

        FlipWidgetConfigBottomSheet sheet = new FlipWidgetConfigBottomSheet(mLauncher, widgetKey, span, vSpan, getMeasuredWidth(), getMeasuredHeight());
        int currentPage = 0;
        // The snapped child is the page now shown. Its position opens the sheet on the same page,
        // or on 0 if nothing is snapped.
        final View snapView = snapHelper.findSnapView(pagerView.getLayoutManager());
        if (snapView != null && pagerView.getLayoutManager() != null)
            currentPage = pagerView.getLayoutManager().getPosition(snapView);
        sheet.setCurrentPage(currentPage);
        sheet.show(mLauncher.getSupportFragmentManager(), "FlipWidgetFrame");

        // The preference listener is registered only between the sheet's start and stop, so edits
        // made in the sheet trigger reloadPages through onSharedPreferenceChanged.
        sheet.getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                androidx.lifecycle.DefaultLifecycleObserver.super.onStop(owner);
                prefs.unregisterOnSharedPreferenceChangeListener(FlipWidgetView.this);
                // A colour change may not touch the stored list, so it is reloaded explicitly on
                // close.
                if (sheet.hadChangeWidgetColor) {
                    reloadPages();
                }
            }

            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                androidx.lifecycle.DefaultLifecycleObserver.super.onStart(owner);
                prefs.registerOnSharedPreferenceChangeListener(FlipWidgetView.this);
            }
        });

    }

    public RecyclerView pagerView;
    public PagerSnapHelper snapHelper;

    public int dotSize;

    public LinearLayout indicatorContainer;

    /**
     * Inflates the pager layout into the widget container and wires the pager, the snap helper and
     * the scroll listener.
     */
    @Override
    public void init() {
        super.init();
        LayoutInflater.from(mLauncher).inflate(R.layout.widget_flip, mWidgetContainer, true);
        indicatorContainer = findViewById(R.id.flip_widget_indicator_container);
        mWidgetContainer.startColor = 0xFFffff;
        mWidgetContainer.endColor = 0xFFffff;
        pagerView = findViewById(R.id.flip_widget_view);

        View indicatorFrame = findViewById(R.id.flip_widget_indicator_frame);

        adapter = new FlipPageAdapter(this);
        float w = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        // Dots are 2.8% of the shorter screen side. For 1080 by 2340 pixels that is 30.24,
        // truncated to 30.
        dotSize = (int) (0.028f * w);
        {
            ViewGroup.LayoutParams clp = indicatorFrame.getLayoutParams();
            MarginLayoutParams lmp = (MarginLayoutParams) clp;
        }
        {
            ViewGroup.LayoutParams clp = indicatorContainer.getLayoutParams();
            MarginLayoutParams lmp = (MarginLayoutParams) clp;
            // The dot column is exactly one dot wide.
            lmp.width = dotSize;
        }

        // A vertical layout manager plus PagerSnapHelper makes the pages flip vertically, one at a
        // time.
        pagerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        pagerView.setAdapter(adapter);
        pagerView.addItemDecoration(new ZeroOffsetDecoration());
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(pagerView);

        pagerView.addOnScrollListener(new FlipScrollListener(this));
    }

    /**
     * Tallest page height found by onMeasure. Zero or less forces it to be measured again.
     */
    public int cachedHeight;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is always forced to an exact value, whatever mode the parent passed.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);

        if (cachedHeight <= 0) {
            int childWMS = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            for (View child : pageViews) {
                ViewGroup.LayoutParams lp = getLayoutParams();
                // A page that is itself an OSBasicWidget gets this widget's cell spans copied in
                // before measuring, so it sizes like the host cell.
                if (child instanceof OSBasicWidget && lp instanceof CellLayout.LayoutParams) {
                    OSBasicWidget widget = (OSBasicWidget) child;
                    CellLayout.LayoutParams clp = (CellLayout.LayoutParams) lp;
                    widget.mCellVSpan = clp.cellVSpan;
                    widget.mCellHSpan = clp.cellHSpan;
                }
                child.requestLayout();
                child.measure(childWMS, heightMeasureSpec);
                // With pages 300 and 420 tall, the cached height becomes 420. If every page
                // measures 0 the cache stays 0, and measuring repeats next pass.
                cachedHeight = Math.max(cachedHeight, child.getMeasuredHeight());
            }
        }

        final int myWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int myHeight = cachedHeight;

        setMeasuredDimension(myWidth, myHeight);
        {
            FrameLayout.LayoutParams clp = (FrameLayout.LayoutParams) mWidgetContainer.getLayoutParams();
            clp.height = myHeight;
            clp.width = myWidth;
            clp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            // The container and the pager are measured exactly at this view's width minus padding
            // and at the cached height.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft(), MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(clp.height, MeasureSpec.EXACTLY);
            mWidgetContainer.measure(widthMeasureSpec, heightMeasureSpec);
            pagerView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void updateData() {
        // Only pages that are OSBasicWidget instances are refreshed. Hosted app widget views are
        // skipped.
        for (View p : pageViews) {
            if (p instanceof OSBasicWidget)
                ((OSBasicWidget) p).updateData();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Changes to other widgets' keys in the same file are ignored.
        if (TextUtils.equals(key, PREF_KEY_PREFIX + widgetKey)) {
            reloadPages();
        }
    }

    @Override
    public void updateAppWidgetSize(Object newOps, int minWidth, int minHeight, int maxWidth, int maxHeight) {
        // Clearing the cache makes the next measure find the tallest page again at the new size,
        // after the adapter rebinds.
        cachedHeight = 0;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
