/*
 * Builds and hosts the sidebar's widget column by reading a semicolon-separated list of widget
 * keys from preferences and adding one view per recognised key to the container, in list order.
 * buildWidgets does the building, and onWindowVisibilityChanged clears the container and rebuilds
 * whenever the static needsRebuild flag is set. The layout also recolours its title text and icons
 * black or white when the blur colour mode changes. container and blurContainer must be assigned
 * before buildWidgets runs.
 */
package com.model.creative.slidingmenu.lib;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.DelayedTask;

import app.click.ActionClickListener;

import app.util.AppUtils;

import app.prefs.PrefsManager;

import app.clock.ClockWidget;
import app.widget2.CalendarWidget2;
import app.launcher.click.NewsSidebarWidget;
import app.launcher.click.SidebarWidget;
import app.launcher.click.WeatherWidget;
import app.launcher.click.WeatherWidget2;

import blur.BlurManager;

import com.model.creative.launcher.Insettable;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.blur.BlurDrawable$OnColorModeChange;
import com.model.creative.launcher.graphics.IconNormalizer;
import com.model.creative.launcher.util.UIUtil;
import com.model.creative.launcher.views.ObservableNestedScrollView;
import com.model.creative.slidingmenu.custom.SidebarClockWidget;
import com.model.creative.slidingmenu.custom.SidebarTaboolaNews;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WidgetWeatherActivity;

import ui.TaboolaNewsAdder;

import java.util.ArrayList;
import java.util.HashSet;

public class SidebarLayoutCustom extends FrameLayout implements Insettable, BlurDrawable$OnColorModeChange {

    /**
     * Static, so one flag serves every instance. It is checked on each window visibility change
     * and cleared afterwards, even when no container is set and so no rebuild happens.
     */
    public static boolean needsRebuild;
    public final Context context;
    /**
     * Only the recent and weather widgets are added to this set, and it is emptied before each
     * rebuild.
     */
    public final HashSet addedWidgets = new HashSet();
    public boolean pendingRefresh = false;
    public boolean isAttached = true;
    public ConstraintLayout contentLayout;
    public BlurConstraintLayout blurContainer;
    public ImageView icon;
    public TextView title;
    public ProgressBar progressBar;
    public ObservableNestedScrollView scrollView;
    public View overlay;
    public ViewGroup container;
    public WeatherWidget weatherWidget;
    public CalendarWidget2 calendarWidget;
    public ClockWidget clockWidget;
    public SidebarClockWidget textClockWidget;
    public NewsSidebarWidget recentWidget;
    public WeatherWidget2 weatherOs14Widget;

    public SidebarTaboolaNews newsWidget;

    /**
     * Insets are ignored, so the layout keeps its own padding.
     */
    @Override
    public final void setInsets(Rect paddings) {
    }

    public SidebarLayoutCustom(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SidebarLayoutCustom(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        int scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Without a background, whatever lies behind the sidebar shows through.
        setBackgroundDrawable(null);
    }

    @Override
    public final void onWindowVisibilityChanged(int i) {
        super.onWindowVisibilityChanged(i);
        if (needsRebuild) {
            ViewGroup viewGroup = this.container;
            if (viewGroup != null) {
                viewGroup.removeAllViews();
                this.addedWidgets.clear();
                buildWidgets(getContext());
            }

            needsRebuild = false;
        }

    }

    /**
     * Lays out the sidebar widgets from the preference list, computing the shared metrics first.
     * Keys that match no known widget add nothing. When the list contains news, news is handled
     * after the loop by posting a runnable, and a delayed task is posted 2 seconds after the
     * build.
     */
    public final void buildWidgets(final Context context) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Seven percent of the shorter screen side; a 1080 by 2340 screen gives 75 px.
        int iconSize = (int) ((float) Math.min(width, height) * 0.07F);
        int top = Math.max(iconSize, UIUtil.getStatusBarHeight(context));
        // Uses the system density, so at a density of 3 these are 54 px and 60 px.
        int topMargin = (int) (18 * Resources.getSystem().getDisplayMetrics().density);
        int sideMargin = (int) (20 * Resources.getSystem().getDisplayMetrics().density);
        LinearLayout.LayoutParams inflateLaypar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        inflateLaypar.topMargin = topMargin;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int shortcutIconSize = Utilities.getIconSize(context, 1);
        float edgeShiftLeft = Utilities.pxFromDp(8.0F, dm);
        float availableWidth = (float) width * 0.884F;
        availableWidth = availableWidth - Utilities.pxFromDp(16.0F, dm);
        availableWidth = androidx.constraintlayout.core.Outlines.subDivAdd(availableWidth, shortcutIconSize * 4, 8.0F, edgeShiftLeft);
        // To the value derived from 88.4% of the screen width less 16 dp and four shortcut icon
        // sizes, this adds half of the gap between the full and normalized icon size.
        int iconSideMargin = (int) (availableWidth + (1.0F - IconNormalizer.S_ICON_RATIO) / 2.0F * (float) shortcutIconSize);
        String values = PrefsManager.getInstance(context).getStringFromResource(2131953448, "sidebar_pref_name", "sidebar_list_cfg");
        String[] warray = values.split(";");
        // On the OS14 variant the weather, calendar, weather_os14 and clock keys are dropped, and
        // if any of them was present a single flip entry is put first; for example,
        // clock;recent;weather becomes flip;recent.
        if (Utilities.IS_OS14_LAUNCHER) {
            ArrayList filteredWidgets = new ArrayList();
            boolean hadRemovedWidget = false;
            for (int i = 0; i < warray.length; i++) {
                if (!TextUtils.equals("weather", warray[i]) &&
                        !TextUtils.equals("calendar", warray[i]) &&
                        !TextUtils.equals("weather_os14", warray[i]) &&
                        !TextUtils.equals("clock", warray[i])) {
                    filteredWidgets.add(warray[i]);
                } else {
                    hadRemovedWidget = true;
                }
            }
            if (hadRemovedWidget) {
                filteredWidgets.add(0, "flip");
            }
            warray =
                    (String[])filteredWidgets.toArray(new String[0]);
        }
        
        // Left padding is the title inset less 8 dp.
        blurContainer.setPadding(iconSideMargin - Utilities.pxFromDp(8.0F, dm), 0, 0, 0);
        boolean hasNews = false;
        
        for (int i = 0; i < warray.length; i++) {
            String widget = warray[i];
            // Each widget gets its own params object, with 18 dp top and 20 dp side margins.
            inflateLaypar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            inflateLaypar.topMargin = topMargin;
            inflateLaypar.leftMargin = sideMargin;
            inflateLaypar.rightMargin = sideMargin;
            // Keys map to type codes, and any key not listed keeps -1 and matches no case below.
            int widgetType = -1;
            switch (widget) {
                case "text_clock":
                    widgetType = 0;
                    break;
                case "recent":
                    widgetType = 1;
                    break;
                case "weather_os14":
                    widgetType = 2;
                    break;
                case "calendar":
                    widgetType = 3;
                    break;
                case "flip":
                    widgetType = 4;
                    break;
                case "news":
                    widgetType = 5;
                    break;
                case "clock":
                    widgetType = 6;
                    break;
                case "weather":
                    widgetType = 7;
                    break;
            }

            HashSet set = addedWidgets;
            View w_view;

            switch (widgetType) {
                case 0:
                    textClockWidget = new SidebarClockWidget(context, null);
                    textClockWidget.setLayoutParams(inflateLaypar);
                    this.container.addView(textClockWidget, inflateLaypar);
                    textClockWidget.updateTime();
                    break;
                case 1:
                    recentWidget = new NewsSidebarWidget(context);
                    recentWidget.setId(R.id.sidebar_recent_inflated);
                    recentWidget.setLayoutParams(inflateLaypar);
                    this.container.addView(recentWidget, inflateLaypar);
                    // The recent widget is kept in addedWidgets, and its title is indented by
                    // iconSideMargin.
                    recentWidget.scheduleRefresh();
                    set.add(recentWidget);
                    w_view = recentWidget.findViewById(R.id.widget_title);
                    if (w_view != null) {
                        w_view.setPadding(iconSideMargin, w_view.getPaddingTop(), w_view.getPaddingRight(), w_view.getPaddingBottom());
                    }
                    break;
                case 2:
                    weatherOs14Widget = new WeatherWidget2(context);
                    weatherOs14Widget.setId(R.id.sidebar_weather_inflated);
                    weatherOs14Widget.setLayoutParams(inflateLaypar);
                    this.container.addView(weatherOs14Widget, inflateLaypar);
                    // Cached weather is applied on a background task when present; otherwise the
                    // widget is updated with nulls at once.
                    WeatherInfo weatherInfo = WidgetWeatherActivity.loadWeatherInfo(WidgetWeatherActivity.getWeatherPrefs(getContext()), null);
                    if (weatherInfo != null) {
                        AppUtils.runAsync(() -> weatherOs14Widget.updateWeather(null, weatherInfo), null);
                    } else {
                        weatherOs14Widget.updateWeather(null, null);
                    }

                    w_view = weatherOs14Widget.findViewById(R.id.widget_title);
                    if (w_view != null) {
                        w_view.setPadding(iconSideMargin, w_view.getPaddingTop(), w_view.getPaddingRight(), w_view.getPaddingBottom());
                    }
                    break;
                case 3:
                    calendarWidget = new CalendarWidget2(context);
                    calendarWidget.setId(R.id.sidebar_calendar_inflated);
                    calendarWidget.setLayoutParams(inflateLaypar);
                    this.container.addView(calendarWidget, inflateLaypar);
                    calendarWidget.updateData();
                    break;
                case 4:
                    // Flip spans the full width, with no side margins.
                    inflateLaypar.leftMargin = 0;
                    inflateLaypar.rightMargin = 0;
                    SidebarWidget sidebarWidget = new SidebarWidget(this.getContext());
                    sidebarWidget.setLayoutParams(inflateLaypar);
                    this.container.addView(sidebarWidget, inflateLaypar);
                    sidebarWidget.updateData();
                    break;
                case 5:
                    // No view is added here; the flag makes the news runnable post once after the
                    // loop, however many news keys appear.
                    hasNews = true;
                    break;
                case 6:
                    // The clock builds a fresh params object with the same margins as every other
                    // widget.
                    inflateLaypar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    inflateLaypar.topMargin = topMargin;
                    inflateLaypar.leftMargin = sideMargin;
                    inflateLaypar.rightMargin = sideMargin;
                    clockWidget = new ClockWidget(context);
                    clockWidget.setId(R.id.sidebar_clock_inflated);
                    clockWidget.setLayoutParams(inflateLaypar);
                    this.container.addView(clockWidget, inflateLaypar);
                    break;
                case 7:
                    weatherWidget = new WeatherWidget(context);
                    // The title padding is set before the widget is added, and the widget is then
                    // refreshed and kept in addedWidgets.
                    w_view = weatherWidget.findViewById(R.id.widget_title);
                    if (w_view != null) {
                        w_view.setPadding(iconSideMargin, w_view.getPaddingTop(), w_view.getPaddingRight(), w_view.getPaddingBottom());
                    }

                    weatherWidget.setId(R.id.sidebar_weather_inflated);
                    weatherWidget.setLayoutParams(inflateLaypar);
                    this.container.addView(weatherWidget, inflateLaypar);
                    weatherWidget.refreshDisplay();
                    set.add(weatherWidget);
                    break;
            }
        }

        blurContainer.setOnClickListener(new ActionClickListener(context, 4));
        if (hasNews) {
            this.post(new TaboolaNewsAdder(this, topMargin, sideMargin, context));
        }

        // The delayed task runs 2 seconds after the build, posted on the container.
        this.container.postDelayed(new DelayedTask(2, this, context), 2000L);
    }

    /**
     * Nothing happens while title is null. The title, its left compound drawable and the icon turn
     * black only when a saved blur image loads and isDarkTheme is true; in every other case they
     * turn white.
     */
    @Override
    public final void refresh(boolean isDarkTheme) {
        if (this.title != null) {
            boolean useDarkColors = BlurManager.loadBlurFromFile(this.context) != null && isDarkTheme;
            if (useDarkColors) {
                this.title.setTextColor(Color.BLACK);
                // Index 0 of getCompoundDrawables is the left drawable, and it may be null.
                Drawable icon = this.title.getCompoundDrawables()[0];
                if (icon != null) {
                    icon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                }

                if (this.icon != null) {
                    this.icon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                }
            } else {
                // -1 is the ARGB int for opaque white.
                this.title.setTextColor(-1);
                Drawable drawable2 = this.title.getCompoundDrawables()[0];
                if (drawable2 != null) {
                    drawable2.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                }

                if (this.icon != null) {
                    this.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                }
            }
        }

    }
}
