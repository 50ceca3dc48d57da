/*
 * Launcher calendar widget showing a month grid and an event list, both RecyclerViews fed from
 * lists held on this view. init inflates the layout and wires the two adapters. Whenever the
 * widget becomes visible, onWindowVisibilityChanged rebuilds the month labels and calls
 * updateData. onMeasure derives the grid cell and event row sizes the adapters read. Taps on the
 * header, day cells and events all land in onClick, which either asks for calendar permission or
 * opens a calendar intent.
 */
package app.widget2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.PermissionHelper;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.util.AppUtil;
import com.model.creative.widget.OSBasicWidget;

import java.util.ArrayList;
import java.util.Calendar;

import app.store.listener.DelegatingCallback;
import app.util.AppUtils;

public final class CalendarWidget extends OSBasicWidget implements View.OnClickListener {
    public CalendarDayAdapter dayAdapter;
    public EventAdapter eventAdapter;
    public Typeface typeface;
    /**
     * Day of the month, refreshed each time the widget becomes visible. It stays 0 until then,
     * which matches no label.
     */
    public int today = 0;
    /**
     * Seven weekday initials followed by one string per grid cell, either a day number or an empty
     * string.
     */
    public final ArrayList weekLabels = new ArrayList<>();
    /**
     * Event rows for EventAdapter, which reads the list's size while holding a lock on this list.
     */
    public final ArrayList events = new ArrayList<>();
    /**
     * Grid cell and event row sizes in pixels. They are set in onMeasure and read by the adapters
     * at bind time.
     */
    public int cellWidth = 0;
    public int cellHeight = 0;
    public int eventRowHeight = 0;
    public View headerView;
    public TextView dayNumber;
    public RecyclerView eventRecycler;
    public RecyclerView dayRecycler;
    public TextView monthLabel;
    public TextView permissionView;

    public CalendarWidget(Context context) {
        super(context, null);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.m_google_calendar);
    }

    @Override
    public final void init() {
        super.init();
        // Both container colours are set to -1, which is opaque white in ARGB.
        this.mWidgetContainer.startColor = -1;
        this.mWidgetContainer.endColor = -1;
        LayoutInflater.from(this.mLauncher).inflate(R.layout.launcher_widget_calendar_tv, this.mWidgetContainer);
        this.headerView = findViewById(R.id.day_wrapper);
        this.monthLabel = (TextView) findViewById(R.id.day_label);
        this.dayNumber = (TextView) findViewById(R.id.day_date);
        this.permissionView = (TextView) findViewById(R.id.error);
        // Loaded from assets on every init and used for the day number and for event titles.
        this.typeface = Typeface.createFromAsset(this.mLauncher.getAssets(), "fonts/Aileron-Bold.ttf");
        TextView textView = this.dayNumber;
        if (textView != null) {
            textView.setTypeface(this.typeface);
        }
        this.eventRecycler = (RecyclerView) findViewById(R.id.calendar);
        this.dayRecycler = (RecyclerView) findViewById(R.id.lv);
        // Seven spans per row, so each weekLabels entry fills one weekday column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        CalendarDayAdapter calendarDayAdapter = new CalendarDayAdapter(this);
        this.dayAdapter = calendarDayAdapter;
        this.dayRecycler.setLayoutManager(gridLayoutManager);
        this.dayRecycler.setAdapter(this.dayAdapter);
        AppUtil.getCalenderIntent(this.mLauncher.getPackageManager());
        this.headerView.setOnClickListener(this);
        EventAdapter eventAdapter = new EventAdapter(this);
        this.eventAdapter = eventAdapter;
        this.eventRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        this.eventRecycler.setAdapter(this.eventAdapter);
    }

    @Override
    public final void onClick(View view) {
        // When ATLEAST_MARSHMALLOW is false, the check is skipped and treated as granted (0). Any
        // nonzero result requests READ_CALENDAR instead of opening the calendar.
        int not_granted = Utilities.ATLEAST_MARSHMALLOW ? PermissionHelper.checkLauncherCalendarPermission(this.mLauncher) : 0;
        if (not_granted != 0) {
            PermissionHelper.requestLauncherPermissions(this.mLauncher, new String[]{"android.permission.READ_CALENDAR"});
            // Records this widget on the launcher as the view that asked for the permission.
            this.mLauncher.mPermissionReqBaseView = this;
            return;
        }
        // Any exception from getting or starting the intent is swallowed, and the tap then has no
        // effect.
        try {
            Intent calenderIntent = AppUtil.getCalenderIntent(this.mLauncher.getPackageManager());
            this.mLauncher.startActivity(calenderIntent);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Starts from the container's layout size. These values become the header size unless a
        // cell span is known.
        ViewGroup.LayoutParams layoutParams = this.mWidgetContainer.getLayoutParams();
        Math.min(layoutParams.width, layoutParams.height);
        int height = layoutParams.height;
        int width = layoutParams.width;
        ViewGroup.LayoutParams cellParams = getLayoutParams();
        View view = this;
        int depth = 0;
        // Walk up a few parents to find the CellLayout params of this widget
        while (true) {
            // The loop stops after six steps or at the root, and cellParams then holds whatever
            // params were read last.
            if (depth >= 6 || (cellParams instanceof CellLayout.LayoutParams)) {
                break;
            }
            view = (ViewGroup) view.getParent();
            if (view == null) {
                break;
            }
            cellParams = view.getLayoutParams();
            depth++;
        }
        // With the spans known, height becomes two rows' worth and width four columns' worth of
        // the spec width, minus the gap between the spec and the container width. For example,
        // container height 300 over 3 rows gives 200. Spec width 1000 over 4 columns, with
        // container width 960, gives 1000 - 40 = 960.
        if (this.mCellHSpan > 0 && this.mCellVSpan > 0) {
            height = (layoutParams.height / this.mCellVSpan) * 2;
            width = ((View.MeasureSpec.getSize(widthMeasureSpec) / this.mCellHSpan) * 4) - (View.MeasureSpec.getSize(widthMeasureSpec) - layoutParams.width);
            Math.min(height, width);
        } else if (cellParams instanceof CellLayout.LayoutParams) {
            CellLayout.LayoutParams cellLayoutParams = (CellLayout.LayoutParams) cellParams;
            height = (layoutParams.height / cellLayoutParams.cellVSpan) * 2;
            width = (layoutParams.width / cellLayoutParams.cellHSpan) * 4;
            Math.min(height, width);
        }
        // The header is measured exactly at the derived size even when neither branch applied.
        this.headerView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        int oldCellHeight = this.cellHeight;
        double halfWidth = (double) (width / 2);
        // Grid cells share 90% of half the width across seven columns. For example, width 960
        // gives 480, then 432 / 7 = 61.
        this.cellWidth = (int) ((halfWidth * 0.9d) / 7.0d);
        double fullHeight = (double) height;
        // Rows share 88% of the height, less the month label's measured height. With height 200
        // and a label of 40, 176 - 40 = 136, which over 6 rows gives 22.
        double usableHeight = fullHeight * 0.88d;
        double labelHeight = (double) this.monthLabel.getMeasuredHeight();
        double gridHeight = usableHeight - labelHeight;
        // Seven rows are used when weekLabels holds more than 42 entries, that is, when the header
        // plus the day cells need more than six rows.
        double rows = (double) ((this.weekLabels.size() > 42 ? 7 : 6));
        this.cellHeight = (int) (gridHeight / rows);
        int oldEventRowHeight = this.eventRowHeight;
        // Each event row takes a third of the usable height, for example 176 / 3 = 58.
        this.eventRowHeight = (int) (usableHeight / 3.0d);
        // Rebinding only when a size actually changes keeps repeated measure passes from rebinding
        // every cell.
        if (oldCellHeight != this.cellHeight && this.dayAdapter != null) {
            this.dayAdapter.notifyDataSetChanged();
        }
        if (this.eventRowHeight != oldEventRowHeight && this.eventAdapter != null) {
            this.eventAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // Each time the widget becomes visible, the date, month label and grid are rebuilt from
        // the current clock, and the events are then reloaded.
        if (visibility == View.VISIBLE) {
            Calendar calendar = Calendar.getInstance();
            this.today = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            TextView textView = this.dayNumber;
            if (textView != null) {
                textView.setText("" + this.today);
            }
            String[] stringArray = new String[]{"JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE", "JULY", "AUGUST", "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER"};
            // Guards the table index; Calendar.MONTH is 0-based, with January as 0.
            if (month < 12) {
                this.monthLabel.setText(stringArray[month]);
            }
            ArrayList arrayList = this.weekLabels;
            // Cleared first so that repeated visibility changes do not append a second month.
            arrayList.clear();
            arrayList.add("S");
            arrayList.add("M");
            arrayList.add("T");
            arrayList.add("W");
            arrayList.add("T");
            arrayList.add("F");
            arrayList.add("S");
            // Column of the first day of the month
            int firstDayOffset = (dayOfWeek - this.today % 7 + 7) % 7;
            // Field 5 is Calendar.DATE, so this gives the number of days in the current month.
            int daysInMonth = calendar.getActualMaximum(5);
            int usedCells = daysInMonth + firstDayOffset;
            // Total cell count including the header row
            int cellCount = com.badlogic.gdx.math.Outlines.addMulAdd(usedCells / 7, usedCells % 7 > 0 ? 1 : 0, 7, 7);
            int day = 1;
            // Position 7 is the first cell after the header. Cells before the offset and after the
            // last day get empty strings. For example, offset 1 with 31 days fills positions 8 to
            // 38 with 1 to 31.
            for (int position = 7; position < cellCount; position++) {
                if (position >= firstDayOffset + 7 && day <= daysInMonth) {
                    arrayList.add("" + day);
                    day++;
                } else {
                    arrayList.add("");
                }
            }
            // The grid is refreshed before updateData, which may return early when permission is
            // missing.
            this.dayAdapter.notifyDataSetChanged();
            updateData();
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public final void updateData() {
        // Without calendar permission, the error view is shown and nothing is loaded. With
        // permission, the error view is removed from its parent and the field is nulled, so later
        // calls skip that step.
        int not_granted = Utilities.ATLEAST_MARSHMALLOW ? PermissionHelper.checkCalendarPermission(this.getContext()) : 0;
        View view;
        if (not_granted != 0) {
            view = this.permissionView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        if (Utilities.ATLEAST_MARSHMALLOW) {
            view = this.permissionView;
            if (view != null) {
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(this.permissionView);
                    this.permissionView = null;
                }
            }
        }
        AppUtils.runAsync(new androidx.appcompat.widget.b_2(this, 19), new DelegatingCallback(this, 7));
    }
}
