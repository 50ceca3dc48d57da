/*
 * Shows today's weekday and day of month above a list of up to two events read from the system
 * calendar provider. init builds the views and attaches eventAdapter to eventList. Each time the
 * window becomes visible, onWindowVisibilityChanged writes the date and calls updateData, which
 * refills the shared events list and notifies the adapter. onMeasure sizes the calendar container
 * from the widget's cell span and stores a per-row height in eventListOffset, notifying the
 * adapter only when that value changes. init must run before measuring or showing, since the later
 * methods use the views it finds.
 */
package app.widget2;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.PermissionHelper;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.util.AppUtil;
import com.model.creative.widget.CalendarLaunchClickListener;
import com.model.creative.widget.OSBasicWidget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class CalendarWidget2 extends OSBasicWidget {
    public ViewGroup calendarContainer;
    public RecyclerView eventList;
    public TextView weekdayView;
    public TextView dayOfMonthView;
    public TextView permissionHint;
    public SimpleItemAdapter eventAdapter;
    public Typeface typeface;
    /**
     * Filled by updateData with at most two SimpleItem entries from the query, or one placeholder
     * when the query matched nothing; a failed query leaves the previous contents.
     */
    public final ArrayList events = new ArrayList();
    /**
     * Set in onMeasure to half of the height left for events; 0 until the first measure pass.
     */
    public int eventListOffset = 0;

    @Override
    public final String getTitle() {
        return this.getResources().getString(2131952760);
    }

    @Override
    public final void init() {
        super.init();
        // Both gradient colours -1 (opaque white) give a plain white background.
        this.mWidgetContainer.startColor = -1;
        this.mWidgetContainer.endColor = -1;
        Context launcher = this.mLauncher;
        LayoutInflater inflater = LayoutInflater.from(launcher);
        inflater.inflate(2131559162, this.mWidgetContainer);
        View view = this.findViewById(2131362116);
        this.calendarContainer = (ViewGroup) view;
        view = this.findViewById(2131362119);
        this.weekdayView = (TextView) view;
        view = this.findViewById(2131362114);
        this.dayOfMonthView = (TextView) view;
        view = this.findViewById(2131363602);
        this.permissionHint = (TextView) view;
        Typeface boldTypeface = Typeface.createFromAsset(launcher.getAssets(), "fonts/Aileron-Bold.ttf");
        this.typeface = boldTypeface;
        TextView dayView = this.dayOfMonthView;
        dayView.setTypeface(boldTypeface);
        view = this.findViewById(2131362118);
        this.eventList = (RecyclerView) view;
        Intent calendarIntent = AppUtil.getCalenderIntent(launcher.getPackageManager());
        ViewGroup container = this.calendarContainer;
        // Taps anywhere in the calendar container go through this listener, built with the intent
        // found from the package manager.
        CalendarLaunchClickListener clickListener = new CalendarLaunchClickListener(this, calendarIntent);
        container.setOnClickListener(clickListener);
        // The adapter is given this widget; updateData and onMeasure call notifyDataSetChanged on
        // it after changing events or eventListOffset.
        this.eventAdapter = new SimpleItemAdapter(this);
        RecyclerView list = this.eventList;
        Context context = this.getContext();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        RecyclerView.Adapter adapter = this.eventAdapter;
        list.setAdapter(adapter);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams containerParams = this.mWidgetContainer.getLayoutParams();
        int height = containerParams.height;
        int width = containerParams.width;
        Math.min(height, width);
        ViewGroup.LayoutParams cellParams = this.getLayoutParams();
        int depth = 0;
        View view = this;
        // Walk up the hierarchy to the view placed in a CellLayout
        for (; depth < 6 && !(cellParams instanceof CellLayout.LayoutParams); cellParams = view.getLayoutParams(), depth++) {
            view = (ViewGroup) view.getParent();
            if (view == null) {
                break;
            }
        }

        // Known spans take priority, and integer division runs first: a 600 px container over a
        // span of 4 gives 600 / 4 * 2 = 300 height; a 1000 px spec width over span 4 with a 960 px
        // container gives 1000 / 4 * 2 - 40 = 460 width.
        if (this.mCellHSpan > 0 && this.mCellVSpan > 0) {
            height = containerParams.height / this.mCellVSpan * 2;
            width = View.MeasureSpec.getSize(widthMeasureSpec) / this.mCellHSpan * 2
                    - (View.MeasureSpec.getSize(widthMeasureSpec) - containerParams.width);
            Math.min(height, width);
        } else if (cellParams instanceof CellLayout.LayoutParams) {
            CellLayout.LayoutParams params = (CellLayout.LayoutParams) cellParams;
            height = containerParams.height / params.cellVSpan * 2;
            width = containerParams.width / params.cellHSpan * 2;
            Math.min(height, width);
        }

        ViewGroup container = this.calendarContainer;
        container.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        int previousOffset = this.eventListOffset;
        // Height left for each of the two event rows below the date header
        double available = (double) height * 0.88D;
        available -= (double) this.weekdayView.getMeasuredHeight();
        available -= (double) this.dayOfMonthView.getMeasuredHeight();
        // For a height of 300, 0.88 gives 264; date views of 40 and 80 px leave 144, so each row
        // gets 72. The cast truncates toward zero.
        this.eventListOffset = (int) (available / 2.0D);
        // Comparing with the old value keeps repeated measure passes from rebinding the list when
        // nothing changed.
        if (this.eventListOffset != previousOffset) {
            RecyclerView.Adapter adapter = this.eventAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // The date and events are refreshed each time the window becomes
        // visible.
        if (visibility == View.VISIBLE) {
            Calendar calendar = Calendar.getInstance();
            // DAY_OF_WEEK runs 1 to 7
            // starting on Sunday, so the array pads index 0 with an empty string.
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            TextView dayView = this.dayOfMonthView;
            if (dayView != null) {
                dayView.setText("" + dayOfMonth);
            }

            String[] weekdays = new String[]{"", "SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};
            if (dayOfWeek < 8) {
                this.weekdayView.setText(weekdays[dayOfWeek]);
            }

            this.updateData();
        }

        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public final void updateData() {
        loadEvents:
        {
            if (Utilities.ATLEAST_MARSHMALLOW) {
                // Only a result of 0 counts as granted; otherwise the hint is shown and the query
                // skipped, but the adapter is still notified below.
                if (PermissionHelper.checkCalendarPermission(getContext()) != 0) {
                    View hint = this.permissionHint;
                    if (hint != null) {
                        hint.setVisibility(View.VISIBLE);
                    }
                    break loadEvents;
                }
                // Once permission is granted the hint is detached and the field nulled, so later
                // calls skip this block; a hint with no parent stays in place.
                View hint = this.permissionHint;
                if (hint != null) {
                    ViewGroup parent = (ViewGroup) hint.getParent();
                    if (parent != null) {
                        parent.removeView(this.permissionHint);
                        this.permissionHint = null;
                    }
                }
            }

            Cursor cursor;
            try {
                // Events from 8:00 today until 8:00 tomorrow
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.set(Calendar.HOUR_OF_DAY, 8);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long startMillis = calendar.getTimeInMillis();
                // 86400000 ms is 24 hours, so the end bound is 8:00 the next day; a 9:00 to 10:00
                // event today matches, one starting at 7:30 today does not.
                String[] selectionArgs = new String[]{"" + startMillis, "" + (calendar.getTimeInMillis() + 86400000L)};
                String[] projection = new String[]{"title", "calendar_color", "dtstart", "dtend"};
                // Only events that both start and end inside the window match, sorted by start so
                // the first two read are the earliest.
                cursor = getContext().getContentResolver().query(CalendarContract.Events.CONTENT_URI, projection,
                        "dtstart >= ? and dtend <= ? ", selectionArgs, "dtstart");
            } catch (Exception e) {
                e.printStackTrace();
                // After a failed query, events keeps its previous contents and only the adapter
                // notification runs.
                break loadEvents;
            }
            try {
                events.clear();
                if (cursor != null) {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
                    while (cursor.moveToNext()) {
                        String title = cursor.getString(0);
                        String color = cursor.getString(1);
                        long start = cursor.getLong(2);
                        long end = cursor.getLong(3);
                        String timeRange = null;
                        // Events with no duration, or lasting exactly 24 hours, get a null time
                        // range; start 9:00 and end 10:30 yields "9:00 AM - 10:30 AM", with
                        // English AM/PM whatever the device locale.
                        if (start != end && end - start != 86400000L) {
                            timeRange = timeFormat.format(new Date(start)) + " - " + timeFormat.format(new Date(end));
                        }
                        events.add(new SimpleItem(title, timeRange, color));
                        // Caps the list at two items; breaking out still reaches the close below.
                        if (events.size() >= 2) {
                            break;
                        }
                    }
                    cursor.close();
                }
                if (events.size() == 0) {
                    // When nothing matched, one placeholder with a string-resource title, empty
                    // time range and a fixed color string is shown instead.
                    events.add(new SimpleItem(getResources().getString(2131951787), "", "FF0000"));
                }
            } catch (Exception e) {
                // An exception while reading leaves events with whatever was added so far and
                // skips the close.
                e.printStackTrace();
            }
        }

        // Reached on every path out of the labelled block, including the permission and query
        // failures.
        RecyclerView.Adapter adapter = eventAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public CalendarWidget2(Context context) {
        super(context, null);
    }
}
