/*
 * Hosts a clock-and-date widget whose layout follows its cell span, and keeps the nested ClockView
 * on one theme. The constructor and each tag change or resize inflate one of three layouts.
 * refreshClockView then finds the new ClockView child, sets its theme key and reposts its refresh
 * task on that child's handler. Because each inflation replaces all children, the refresh must
 * come after the inflation, or it would reach the discarded clock.
 */
package com.model.creative.widget.clock;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.task.TaskRunnable;

import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.ItemInfo;
import com.model.creative.launcher.LauncherKKWidgetHostView;
import com.model.creative.launcher.R;

public class ClockDateView extends LauncherKKWidgetHostView {

    public ClockDateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_clock_date_view_spanx4, this);
        getResources().getDimension(R.dimen.appwidget_padding_left_and_right);
        int padding = (int) getResources().getDimension(R.dimen.appwidget_padding_top_and_bottom);
        // Horizontal padding is 16 dp converted with the system density, while vertical padding
        // comes from the dimension resource.
        setPadding((int) (16 * Resources.getSystem().getDisplayMetrics().density), padding, (int) (16 * Resources.getSystem().getDisplayMetrics().density), padding);
        refreshClockView();

    }

    public final void refreshClockView() {
        ClockView clockView = findViewById(R.id.clock_view);
        if (clockView != null) {
            clockView.themeKey = "kk_clock_theme_key_default_third";
            // Each null check lets the method return quietly when the layout has no clock_view or
            // the clock has no handler or task yet.
            Handler handler = clockView.handler;
            if (handler != null) {
                TaskRunnable refreshTask = clockView.refreshTask;
                if (refreshTask != null) {
                    // Removing before posting leaves at most one pending refresh, even when
                    // several inflations happen in a row.
                    handler.removeCallbacks(refreshTask);
                    handler.post(refreshTask);
                }
            }
        }
    }

    @Override
    public final void setTag(Object tag) {
        super.setTag(tag);
        // Only ItemInfo tags change the layout; any other tag is just stored by the superclass.
        if (tag instanceof ItemInfo) {
            // Children are cleared first so the new layout does not stack on top of the old one.
            removeAllViews();
            ItemInfo itemInfo = (ItemInfo) tag;
            // Spans up to 2 by 2 keep the default layout, a single row of 3 or more cells takes
            // the horizontal layout, and anything else, such as 2 by 3 or 3 by 2, takes the
            // vertical one.
            if (itemInfo.spanY <= 2 && itemInfo.spanX <= 2) {
                LayoutInflater.from(getContext()).inflate(R.layout.widget_clock_date_view_spanx4, this);
            } else if (itemInfo.spanX >= 3 && itemInfo.spanY == 1) {
                LayoutInflater.from(getContext()).inflate(R.layout.widget_clock_date_view_spanx4_horizontal, this);
            } else {
                LayoutInflater.from(getContext()).inflate(R.layout.widget_clock_date_view_spanx4_vertical, this);
            }
            refreshClockView();
        }
    }

    @Override
    public final void updateAppWidgetSize(Object newOptions, int minWidth, int minHeight, int maxWidth, int maxHeight) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Uses the same span rule as setTag, but reads the spans from the cell layout params; the
        // size arguments are not used, and with other params the current views are left as they
        // are.
        if (layoutParams instanceof CellLayout.LayoutParams) {
            removeAllViews();
            CellLayout.LayoutParams params = (CellLayout.LayoutParams) layoutParams;
            if (params.cellVSpan <= 2 && params.cellHSpan <= 2) {
                LayoutInflater.from(getContext()).inflate(R.layout.widget_clock_date_view_spanx4, this);
            } else if (params.cellHSpan >= 3 && params.cellVSpan == 1) {
                LayoutInflater.from(getContext()).inflate(R.layout.widget_clock_date_view_spanx4_horizontal, this);
            } else {
                LayoutInflater.from(getContext()).inflate(R.layout.widget_clock_date_view_spanx4_vertical, this);
            }
            refreshClockView();
        }
    }
}
