/*
 * Runs one of two click behaviours, chosen by the action code given at construction, and casts
 * target and value to what that action expects. For action 0, a calendar day cell, it requests
 * calendar read permission on Marshmallow and later when the permission check returns nonzero.
 * Otherwise it passes empty or non-numeric labels to the widget's own onClick, and for a numeric
 * label it moves the selection to that day and refreshes the old and new cells. Any other action
 * hides a WallpaperCropActivity's loading view and loads the Uri held in value.
 */
package app.launcher.click;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.android.wallpaperpicker.WallpaperCropActivity;
import com.model.creative.launcher.PermissionHelper;
import com.model.creative.launcher.Utilities;

import java.util.Date;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Action 0 expects a CalendarDayAdapter target and a String value; any other action expects a
     * WallpaperCropActivity and a Uri.
     */
    public final int action;
    public final Object target;
    public final Comparable value;

    public ClickHandler(Object target, Comparable value, int what) {
        this.action = what;
        this.target = target;
        this.value = value;
    }

    public void onClick(View view) {
        Comparable value = this.value;
        Object target = this.target;
        switch (this.action) {
            case 0:
                    if (Utilities.ATLEAST_MARSHMALLOW && PermissionHelper.checkLauncherCalendarPermission(CalendarWidget.getHostContext(((CalendarDayAdapter) target).calendar)) != 0) {
                        CalendarWidget calendar = ((CalendarDayAdapter) target).calendar;
                        // 申请权限
                        PermissionHelper.requestLauncherPermissions(CalendarWidget.getHostActivity(calendar), new String[]{"android.permission.READ_CALENDAR"});
                        CalendarWidget.getLauncher(calendar).mPermissionReqBaseView = calendar;
                    } else if (TextUtils.isEmpty((String) value) || !TextUtils.isDigitsOnly((String) value)) {
                        ((CalendarDayAdapter) target).calendar.onClick(view);
                    } else {
                        CalendarDayAdapter adapter = (CalendarDayAdapter) target;
                        CalendarWidget calendar = adapter.calendar;
                        // The previous day is kept so that its cell can be redrawn without the
                        // highlight.
                        int previousDay = calendar.selectedDay;
                        calendar.selectedDay = Integer.parseInt((String) value);
                        Date date = new Date();
                        // The Date starts at now, so only the day of the month and the hour
                        // change: clicking "15" at 10:23:45 gives the 15th of the current month at
                        // 00:23:45.
                        date.setDate(calendar.selectedDay);
                        date.setHours(0);
                        adapter.notifyItemChanged(calendar.dayLabels.indexOf("" + previousDay));
                        adapter.notifyItemChanged(calendar.dayLabels.indexOf("" + value));
                        calendar.setSelectedDate(date.getTime());
                    }

                    return;
                default:
                    View progressView = ((WallpaperCropActivity) target).loadingView;
                    if (progressView != null) {
                        // 8 is View.GONE.
                        progressView.setVisibility(8);
                    }
                    ((WallpaperCropActivity) target).loadImage((Uri) value, null, false);
        }
    }
}
