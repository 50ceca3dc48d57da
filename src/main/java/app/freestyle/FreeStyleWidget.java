/*
 * Shows a shape view whose layout adapter is rebuilt from shared preferences keyed by one widget
 * id. loadStyle reads either a saved config JSON or a switch-pattern fallback, creates the
 * adapter, and feeds it the saved app count, icon scale, label flag and selected apps. When no
 * adapter results, a tappable title view is shown instead. setApps saves a new app selection and
 * reloads, a LiveData observer reloads when the icon loader's state changes, and a receiver
 * listens for the create action only while the view is attached.
 */
package app.freestyle;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.midelor.compat.ComponentKey;
import com.midelor.freestyle.bean.FreeStyleItemBean;
import com.midelor.freestyle.util.FreeStyleAppInfo;
import com.midelor.freestyle.util.ShapeView;

import java.util.ArrayList;

import app.freestyle.adapter.AbstractAppGrid;
import app.freestyle.adapter.AppSelectionCallback;
import app.freestyle.adapter.FreeStyleGridAdapter;
import app.freestyle.adapter.FreeStyleHelper;
import app.freestyle.adapter.LayoutAdapterApi;
import app.click.ClickDispatcher;
import app.listeners.ActionReceiver;
import app.shortcut.ShortcutInfo2;
import app.viewmodel.SearchViewModel;

/**
 * Frame that shows the free-style layout of the selected apps for one widget id.
 */
public final class FreeStyleWidget extends FrameLayout implements AppSelectionCallback {
    /**
     * Static widget reference that setApps resets to null after it applies a selection.
     */
    public static FreeStyleWidget pending;
    public int appsCount;
    /**
     * Selected apps loaded for styleId, passed unchanged to the adapter's setItems.
     */
    public ArrayList apps;
    /**
     * Icon size as a percentage with a default of 80; loadStyle divides it by 100 to get the grid
     * scale, so 80 becomes 0.8.
     */
    public int iconSize;
    public ShapeView shapeView;
    /**
     * Prefix for every preference key; for example, id 5 reads "5free_style_config".
     */
    public int styleId;
    public LayoutAdapterApi style;
    public boolean showTitle;
    public final ActionReceiver receiver;
    public TextView titleView;

    /**
     * The layout and style are loaded first, so shapeView and style already exist before the
     * observer and receiver that read them are created.
     */
    public FreeStyleWidget(Context context, int styleId) {
        super(context);
        FreeStyleWidget.this.inflateLayout(styleId);

        SearchViewModel iconLoader = ShortcutInfo2.iconLoader;

        // The observation is bound to the context's lifecycle, so a context that is not a
        // LifecycleOwner gets no reloads when the icon loader's state changes.
        if (iconLoader != null && context instanceof LifecycleOwner) {
            iconLoader.state.observe((LifecycleOwner) context, new StyleListObserver(FreeStyleWidget.this, context));
        }

        this.receiver = new ActionReceiver(FreeStyleWidget.this, 3);
    }

    /**
     * Inflates into this frame and then looks up the shape and title views, which loadStyle needs.
     * setApps calls this again when no style or shape view exists yet.
     */
    public final void inflateLayout(int styleId) {
        LayoutInflater.from(getContext()).inflate(2131558708, this, true);

        shapeView = (ShapeView) findViewById(2131363772);
        titleView = (TextView) findViewById(2131362173);

        loadStyle(styleId);
    }

    public void loadStyle(int styleId) {
        SharedPreferences sharedPrefs = getContext().getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS);
        this.styleId = styleId;
        String configJson = sharedPrefs.getString(styleId + "free_style_config", "");
        LayoutAdapterApi layoutAdapterApiCreateStyle = null;
        int switchPattern = getContext().getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).getInt(styleId + "free_style_switch_pattern", 100);
        // An empty config, or the literal text "null", means no bean was saved, so the helper
        // builds a layout from the switch pattern (default 100). Otherwise the JSON is parsed and
        // wrapped in a grid adapter.
        if (TextUtils.isEmpty(configJson) || TextUtils.equals(configJson, "null")) {
            layoutAdapterApiCreateStyle = FreeStyleHelper.createView(getContext(), switchPattern);
        } else {
            FreeStyleItemBean bean = new Gson().fromJson(configJson, FreeStyleItemBean.class);
            layoutAdapterApiCreateStyle = new FreeStyleGridAdapter(getContext(), bean);
        }

        this.style = layoutAdapterApiCreateStyle;

        android.support.v4.media.Outlines.ignore(this.style);
        android.support.v4.media.Outlines.ignore(this.style);

        if (this.style != null) {
            this.style.resetMode();

            // The shape view draws through the adapter, so the adapter must be assigned before
            // refresh.
            this.shapeView.style = this.style;
            this.shapeView.refresh();

            // Saved per-id settings apply only to a positive id. With id 0 or less, the adapter is
            // shown without a saved count, scale, labels or apps.
            if (this.style != null && this.shapeView != null && this.styleId > 0) {
                // Defaults apply when a key is absent: 10 apps, titles hidden, icon size 80.
                this.appsCount = getContext().getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).getInt(this.styleId + "free_style_apps_count", 10);
                this.showTitle = getContext().getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).getBoolean(this.styleId + "free_style_enable_app_title", false);
                this.apps = FreeStyleHelper.loadSelectedApps(getContext(), this.styleId);
                this.iconSize = getContext().getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).getInt(this.styleId + "free_style_icon_size", 80);
                getContext().getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).getInt(this.styleId + "free_style_shape_size", 100);
                // A grid adapter built from a saved bean keeps its own item count and scale. Only
                // helper-built layouts take the saved count and the icon percentage as a scale,
                // for example 80 to 0.8.
                if(!(this.style instanceof FreeStyleGridAdapter)) {
                    this.style.setItemCount(this.appsCount);
                    ((AbstractAppGrid) this.style).setScale(this.iconSize / 100.0f);
                }

                this.style.setItems(this.apps);
                this.style.setShowLabels(this.showTitle);
                // Sets the ratio to 1.0, then refreshes and invalidates so the shape redraws with
                // the new items and labels.
                this.shapeView.ratio = 1.0f;
                this.shapeView.refresh();
                this.shapeView.invalidate();

                // Lets the grid report app selections through this widget's AppSelectionCallback.
                if (this.style instanceof AbstractAppGrid) {
                    ((AbstractAppGrid) this.style).selectionListener = this;
                }
            }

            this.titleView.setVisibility(View.GONE);
        } else {
            // With no layout adapter, the title becomes the visible tap target and its clicks go
            // to a ClickDispatcher bound to this widget.
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setOnClickListener(
                    new ClickDispatcher(FreeStyleWidget.this, 7));
        }
    }

    /**
     * Wraps each ComponentKey with its list index as its order, so [a, b] is saved as (0, a) and
     * (1, b) under styleId. A null list skips saving but still reloads.
     */
    public void setApps(ArrayList arrayList) {
        if (arrayList != null) {
            ArrayList<FreeStyleAppInfo> freeStyleAppInfos = new ArrayList<>();
            for (int i = 0; i < arrayList.size(); i++) {
                freeStyleAppInfos.add(new FreeStyleAppInfo(i, (ComponentKey) arrayList.get(i)));
            }

            FreeStyleHelper.saveSelectedApps(styleId, getContext(), freeStyleAppInfos);
        }

        LayoutAdapterApi layoutAdapterApi = this.style;

        // When both views and style exist, preferences are re-read. Otherwise the layout is
        // inflated first, which also loads the style.
        if (layoutAdapterApi != null && this.shapeView != null) {
            loadStyle(styleId);
        } else {
            inflateLayout(styleId);
        }

        pending = null;
    }

    /**
     * The settings of the widget with this id were saved (the widget-created broadcast): its style
     * is loaded again from them.
     */
    public void onWidgetCreated(int styleId) {
        loadStyle(styleId);
    }

    /**
     * Only grid adapters can open the app chooser; other adapter types are left alone.
     */
    public final void recycleStyle() {
        LayoutAdapterApi adapterApi = this.style;
        if (adapterApi instanceof AbstractAppGrid) {
            ((AbstractAppGrid) adapterApi).startAppChooser();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration errors are swallowed, so a widget that fails to register just misses create
        // broadcasts.
        try {
            ContextCompat.registerReceiver(getContext(), receiver, new IntentFilter("com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE"), 4);
        } catch (Exception ignoredException) {
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering a receiver that was never registered throws, for example after a failed
        // registration; the catch keeps detach from crashing.
        try {
            getContext().unregisterReceiver(receiver);
        } catch (Exception ignoredException) {
        }
    }
}
