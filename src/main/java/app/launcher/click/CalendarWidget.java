/*
 * Builds a month calendar widget: init lays out leading blanks and day numbers in a seven-column
 * grid above an event list, then loads today's events. setSelectedDate reads one day's instances
 * from the calendar provider into items and refreshes the list. onMeasure sizes cells from
 * dayLabels, so its numbers depend on init having run. onClick either requests calendar permission
 * or opens the calendar app.
 */
package app.launcher.click;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.PermissionHelper;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.util.AppUtil;
import com.model.creative.widget.OSBasicWidget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The calendar widget that CalendarDayAdapter, SidebarAdapter, ListLayoutManager and ClickHandler serve: the days
 * of this month (a tap on a day chooses it, ClickHandler kind 0) over the events of the chosen day; a tap on an
 * event opens the calendar app, asking for the calendar permission first.
 */
public class CalendarWidget extends OSBasicWidget implements View.OnClickListener {
    /** The cells of the month grid: blanks up to the weekday of the 1st, then "1".."31". */
    public final ArrayList<String> dayLabels = new ArrayList<>();
    /** The chosen day's events, the rows of SidebarAdapter; eventList is the same list. */
    public final ArrayList<SidebarItem> items = new ArrayList<>();
    /**
     * An alias, not a copy: anything added to items shows through eventList.
     */
    public final ArrayList<SidebarItem> eventList = items;
    public int itemWidth;
    public int itemHeight;
    public int currentDay;
    public int selectedDay;
    public Typeface typeface = Typeface.DEFAULT;
    public CalendarDayAdapter dayAdapter;
    public SidebarAdapter eventAdapter;

    public CalendarWidget(Context context) {
        super(context, null);
    }

    public static Launcher getHostContext(CalendarWidget widget) {
        return getLauncher(widget);
    }

    public static Launcher getHostActivity(CalendarWidget widget) {
        return getLauncher(widget);
    }

    /**
     * Every permission check and activity start here goes through the launcher found from this
     * widget's context.
     */
    public static Launcher getLauncher(CalendarWidget widget) {
        return Launcher.getLauncher(widget.getContext());
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.m_google_calendar);
    }

    @Override
    public void init() {
        super.init();
        Calendar calendar = Calendar.getInstance();
        currentDay = selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // One blank per weekday before the 1st: if the 1st is a Wednesday (DAY_OF_WEEK 4), i runs
        // from SUNDAY (1) to 3, adding three blanks.
        for (int i = Calendar.SUNDAY; i < calendar.get(Calendar.DAY_OF_WEEK); i++) {
            dayLabels.add("");
        }
        // getActualMaximum gives this month's real length, 28 to 31.
        for (int day = 1; day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            dayLabels.add("" + day);
        }
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        RecyclerView days = new RecyclerView(getContext());
        days.setLayoutManager(new GridLayoutManager(getContext(), 7));
        dayAdapter = new CalendarDayAdapter(this);
        days.setAdapter(dayAdapter);
        RecyclerView events = new RecyclerView(getContext());
        events.setLayoutManager(new ListLayoutManager(this, getContext()));
        eventAdapter = new SidebarAdapter(this);
        events.setAdapter(eventAdapter);
        column.addView(days);
        column.addView(events);
        mWidgetContainer.addView(column);
        // Runs after eventAdapter exists, so the refresh at the end of setSelectedDate takes
        // place.
        setSelectedDate(System.currentTimeMillis());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        itemWidth = getMeasuredWidth() / 7;
        // A ceiling of cells over seven: 3 blanks plus 31 days is 34 cells, (34 + 6) / 7 = 5 rows;
        // the floor of 1 guards the division below.
        int rows = Math.max(1, (dayLabels.size() + 6) / 7);
        // The height is split among the grid rows plus three more rows: 5 rows in 400 px gives 400
        // / 8 = 50 px each.
        itemHeight = Math.max(1, getMeasuredHeight() / (rows + 3));
    }

    /** Shows the events of the day of the time (none without the calendar permission). */
    public void setSelectedDate(long time) {
        synchronized (items) {
            items.clear();
            Launcher launcher = getLauncher(this);
            // Before Marshmallow the query runs without a check; otherwise a result other than 0
            // leaves items empty.
            if (!Utilities.ATLEAST_MARSHMALLOW || PermissionHelper.checkLauncherCalendarPermission(launcher) == 0) {
                Calendar start = Calendar.getInstance();
                start.setTimeInMillis(time);
                start.set(Calendar.HOUR_OF_DAY, 0);
                start.set(Calendar.MINUTE, 0);
                start.set(Calendar.SECOND, 0);
                start.set(Calendar.MILLISECOND, 0);
                Uri.Builder uri = CalendarContract.Instances.CONTENT_URI.buildUpon();
                ContentUris.appendId(uri, start.getTimeInMillis());
                // The range runs from midnight to 24 hours minus 1 ms later, both passed as path
                // ids, begin first.
                ContentUris.appendId(uri, start.getTimeInMillis() + 24L * 60 * 60 * 1000 - 1);
                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                try (Cursor c = getContext().getContentResolver().query(uri.build(), new String[]{
                        CalendarContract.Instances.TITLE, CalendarContract.Instances.BEGIN,
                        CalendarContract.Instances.DISPLAY_COLOR}, null, null, CalendarContract.Instances.BEGIN)) {
                    // Indexes follow the projection: 0 title, 1 begin, 2 display colour; rows come
                    // sorted by begin, and a null cursor adds nothing.
                    while (c != null && c.moveToNext()) {
                        long begin = c.getLong(1);
                        items.add(new SidebarItem(c.getString(0), format.format(new Date(begin)), c.getString(2), begin));
                    }
                } catch (RuntimeException e) {
                    // no calendar provider on this device
                }
            }
        }
        // Null when called before init has made the adapter.
        if (eventAdapter != null) {
            eventAdapter.notifyDataSetChanged();
        }
    }

    /** An event or a blank cell: the calendar app opens, once the calendar permission is given. */
    @Override
    public void onClick(View view) {
        Launcher launcher = getLauncher(this);
        // Without the permission the tap only requests it and records this view on the launcher as
        // the one waiting for the answer.
        if (Utilities.ATLEAST_MARSHMALLOW && PermissionHelper.checkLauncherCalendarPermission(launcher) != 0) {
            PermissionHelper.requestLauncherPermissions(launcher, new String[]{"android.permission.READ_CALENDAR"});
            launcher.mPermissionReqBaseView = this;
            return;
        }
        try {
            // A failure to start the calendar intent is caught, so with no calendar app the tap
            // does nothing.
            launcher.startActivity(AppUtil.getCalenderIntent(launcher.getPackageManager()));
        } catch (Exception e) {
            // no calendar app
        }
    }
}
