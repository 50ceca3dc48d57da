/*
 * Builds a sidebar that pages vertically through inner widgets chosen by a stored configuration
 * string. init creates a weather, clock or calendar widget plus one indicator dot for each
 * recognised key, then wires a vertical RecyclerView with a pager snap helper and scroll listener.
 * The widget list is shared with WidgetListAdapter, which serves the prebuilt views as pages, and
 * with PagerScrollListener, which drives the dots. onMeasure sizes every page to the tallest inner
 * widget.
 */
package app.launcher.click;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.clock.ClockWidget;
import app.prefs.PrefsManager;
import app.util.AppUtils;
import app.widget2.CalendarWidget2;

import com.model.creative.launcher.Launcher;
import com.model.creative.widget.OSBasicWidget;
import com.model.creative.widget.OSWidgetContainer;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WidgetWeatherActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class SidebarWidget extends OSBasicWidget {
    /**
     * Tallest inner widget height found so far; zero until the first measure, and read by the
     * adapter for each page's height.
     */
    public int maxHeight;
    public LinearLayout dotContainer;
    /**
     * Inner widget views in page order; adapter positions and dot indices both follow this order.
     */
    public ArrayList widgets;
    public WidgetListAdapter adapter;
    public RecyclerView recyclerView;

    public SidebarWidget(Context context) {
        super(context, null);
    }

    public final void addDot(int dotSize) {
        ImageView dot = new ImageView(mLauncher);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
        dot.setImageResource(2131231929);
        dotContainer.addView(dot, params);
    }

    @Override
    public final void init() {
        super.init();
        Launcher launcher = mLauncher;
        // Runs after super.init() and inflates into the inherited container, so the view lookups
        // below find its children.
        LayoutInflater.from(launcher).inflate(2131559027, mWidgetContainer, true);
        dotContainer = (LinearLayout) findViewById(2131362613);
        OSWidgetContainer widgetContainer = mWidgetContainer;
        widgetContainer.startColor = 16777215;
        widgetContainer.endColor = 16777215;
        recyclerView = (RecyclerView) findViewById(2131362611);
        View recyclerContainer = findViewById(2131362610);
        adapter = new WidgetListAdapter(this);
        widgets = new ArrayList();
        PrefsManager prefs = PrefsManager.getInstance(launcher);
        // The stored config is split on semicolons into item keys, one page per recognised key.
        String str = prefs.getStringFromResource(2131953448, "sidebar_pref_name", "sidebar_list_cfg");
        String[] items = str.split(";");
        // Side margin and dot size: 2.8% of the shorter screen side, so a 1080 x 2340 screen gives
        // 30 px after truncation.
        int m = (int) (Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels) * 0.028f);
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) recyclerContainer.getLayoutParams();
        marginParams.rightMargin = m;
        marginParams.leftMargin = m;
        marginParams = (ViewGroup.MarginLayoutParams) dotContainer.getLayoutParams();
        marginParams.width = m;
        for (int i = 0; i < items.length; i++) {
            String itemName = items[i];
            // Only weather, clock and calendar keys create a page and a dot; other keys are
            // skipped, and a repeated key makes another page with the same view id.
            switch (itemName) {
                case "weather":
                case "weather_os14":
                    WeatherWidget2 weatherWidget = new WeatherWidget2(launcher);
                    weatherWidget.setId(2131364341);
                    // Weather loading
                    Context context = getContext();
                    // Saved weather, if any, is handed to AppUtils.runAsync to fill the widget;
                    // with none, the widget is updated right away with null data.
                    WeatherInfo weather = WidgetWeatherActivity.loadWeatherInfo(WidgetWeatherActivity.getWeatherPrefs(context), null);
                    if (weather != null) {
                        AppUtils.runAsync(() -> weatherWidget.updateWeather(null, weather), null);
                    } else {
                        weatherWidget.updateWeather(null, null);
                    }
                    widgets.add(weatherWidget);
                    addDot(m);
                    break;
                case "clock":
                    ClockWidget clockWidget = new ClockWidget(launcher);
                    clockWidget.setId(2131363253);
                    widgets.add(clockWidget);
                    addDot(m);
                    break;
                case "calendar":
                    CalendarWidget2 calendarWidget = new CalendarWidget2(launcher);
                    calendarWidget.setId(2131362113);
                    calendarWidget.updateData();
                    widgets.add(calendarWidget);
                    addDot(m);
                    break;
            }
        }
        // Vertical list plus a pager snap helper so scrolling settles on one whole page, and the
        // decoration leaves no gap between pages.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ZeroOffsetDecoration());
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new PagerScrollListener(this, pagerSnapHelper));
    }

    /**
     * Measures in two modes keyed on maxHeight: the first pass measures every inner widget and
     * keeps the tallest, and later passes only let a calendar grow the height. Either way the
     * sidebar takes the full offered width and maxHeight as its height.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childWidthSpec;
        int specSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int maxH = this.maxHeight;
        boolean needsRefresh = false;
        if (maxH > 0) {
            Iterator iterator = this.widgets.iterator();
            while (iterator.hasNext()) {
                View child = (View) iterator.next();
                // A calendar whose height changed raises maxHeight if it is taller; a shorter one
                // leaves maxHeight as is but still triggers a rebind that reapplies page heights.
                if ((child instanceof CalendarWidget2) && child.getMeasuredHeight() != this.maxHeight) {
                    int newMax = Math.max(child.getMeasuredHeight(), this.maxHeight);
                    this.maxHeight = newMax;
                    if (this.adapter != null) {
                        this.adapter.notifyDataSetChanged();
                        needsRefresh = true;
                    }
                }
            }
            // Only weather widgets receive the updated height in this pass; clock and calendar
            // keep the value set in the first pass.
            if (needsRefresh) {
                iterator = this.widgets.iterator();
                while (iterator.hasNext()) {
                    View child = (View) iterator.next();
                    if (child instanceof WeatherWidget2) {
                        ((WeatherWidget2)child).widgetHeight = this.maxHeight;
                    }
                }
            }
        } else {
            // Each inner widget is measured at the sidebar width minus padding, using the parent's
            // height spec; heights of 300, 420 and 380 give maxHeight 420.
            childWidthSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight(), 1073741824);
            Iterator iterator = this.widgets.iterator();
            while (iterator.hasNext()) {
                View child = (View) iterator.next();
                child.requestLayout();
                if (child instanceof CalendarWidget2) {
                    ((CalendarWidget2) child).onWindowVisibilityChanged(0);
                }
                child.measure(childWidthSpec, heightMeasureSpec);
                this.maxHeight = Math.max(this.maxHeight, child.getMeasuredHeight());
            }
            iterator = this.widgets.iterator();
            while (iterator.hasNext()) {
                View child = (View) iterator.next();
                if (child instanceof WeatherWidget2) {
                    ((WeatherWidget2)child).widgetHeight = this.maxHeight;
                } else if (child instanceof ClockWidget) {
                    ((ClockWidget)child).widgetHeight = this.maxHeight;
                } else if (child instanceof CalendarWidget2) {
                    ((CalendarWidget2)child).widgetHeight = this.maxHeight;
                }
            }
        }
        // With no inner widgets maxHeight stays 0, so the sidebar measures 0 tall and the next
        // pass runs the first branch again.
        setMeasuredDimension(specSize, this.maxHeight);
        // The container is pinned to top centre at full width and maxHeight; it and the list are
        // then measured exactly at that height and the padded width.
        FrameLayout.LayoutParams fParams = (FrameLayout.LayoutParams) this.mWidgetContainer.getLayoutParams();
        fParams.height = this.maxHeight;
        fParams.width = specSize;
        fParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        int widgetWidth = View.MeasureSpec.makeMeasureSpec(specSize - this.getPaddingRight() - this.getPaddingLeft(), 1073741824);
        int widgetHeight = View.MeasureSpec.makeMeasureSpec(fParams.height, 1073741824);
        this.mWidgetContainer.measure(widgetWidth, widgetHeight);
        this.recyclerView.measure(widgetWidth, widgetHeight);
    }

    /**
     * Forwards the refresh to every inner widget that is itself an OSBasicWidget; other views are
     * left alone.
     */
    @Override
    public final void updateData() {
        Iterator iterator = this.widgets.iterator();
        while (iterator.hasNext()) {
            View child = (View) iterator.next();
            if (child instanceof OSBasicWidget) {
                ((OSBasicWidget) child).updateData();
            }
        }
    }
}
