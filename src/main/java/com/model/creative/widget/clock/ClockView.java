/*
 * A clock widget view that inflates its layout, keeps references to its icon views, and drives
 * updates through tasks posted either on its own handler or on the view itself. Attaching to the
 * window posts the update and refresh tasks, prepares the tick task unless updates are paused, and
 * registers a time-change listener plus a receiver for "action_clock_view_update". Detaching
 * undoes the registrations and removes the handler tasks. Window visibility VISIBLE or GONE
 * switches the update task and the time listener on or off. Each time change reposts the update
 * task, and keeps the tick task posted only while the view's center is on screen.
 */
package com.model.creative.widget.clock;

import app.widget.ActivityUiTask;

import app.firework.MultiTaskRunnable;

import app.task.TaskRunnable;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.b_2;
import androidx.core.content.ContextCompat;

import com.model.creative.launcher.LauncherKKWidgetHostView;
import com.model.creative.launcher.R;
import com.weather.widget.ItemChangeReceiver;

import java.util.ArrayList;
import java.util.List;

import app.core.TimeChangeListener;
import app.core.TimeChangeReceiver;

public class ClockView extends LauncherKKWidgetHostView implements TimeChangeListener, View.OnClickListener {
    /**
     * The display size in pixels is captured once, in the constructor; onTimeChange compares the
     * view's center against it.
     */
    public final int screenWidth;
    public final int screenHeight;
    public final ImageView digitHourIcon;
    public final ImageView digitMinuteIcon;
    public final ImageView dateIcon;
    public final ImageView weekdayIcon;
    public final ImageView alarmIcon;
    public final View indicatorView;
    /**
     * Empty until assigned; ClockDateView sets it before reposting refreshTask.
     */
    public String themeKey;
    public final ItemChangeReceiver updateReceiver = new ItemChangeReceiver(this, 4);
    public final MultiTaskRunnable updateTask;
    /**
     * new Handler() binds to the looper of the constructing thread, so tasks posted through it run
     * on that thread.
     */
    public final Handler handler;
    /**
     * Static, so it is shared by every ClockView: one instance's setPaused decides whether the
     * others create their tick task when attached.
     */
    public static boolean updatesPaused;
    public final TaskRunnable refreshTask;
    /**
     * Null when no known clock app is found, in which case a click does nothing.
     */
    public final Intent launchIntent;

    public ClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.themeKey = "";
        this.refreshTask = new TaskRunnable(this, 11);
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        LayoutInflater.from(context).inflate(R.layout.widget_clock_view_spanx4, this);
        int paddingLeftRight = (int) getResources().getDimension(R.dimen.appwidget_padding_left_and_right);
        int paddingTopBottom = (int) getResources().getDimension(R.dimen.appwidget_padding_top_and_bottom);
        setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
        digitHourIcon = (ImageView) findViewById(R.id.digit_hour_icon);
        digitMinuteIcon = (ImageView) findViewById(R.id.digit_minute_icon);
        dateIcon = (ImageView) findViewById(R.id.clock_calendar_icon);
        weekdayIcon = (ImageView) findViewById(R.id.time_weekday_icon);
        alarmIcon = (ImageView) findViewById(R.id.clock_alarm_icon);
        indicatorView = findViewById(R.id.clock_indicator_view);
        this.updateTask = new MultiTaskRunnable(this, 11);
        this.handler = new Handler();
        // The clock app is resolved only once, when the view is constructed.
        this.launchIntent = findClockAppIntent(context);
        setOnClickListener(this);
        // The alarm icon gets the same listener, so tapping it also starts the clock app.
        alarmIcon.setOnClickListener(this);
    }

    public static Intent findClockAppIntent(Context context) {
        boolean exists = false;
        PackageManager pm = context.getPackageManager();
        // A MAIN/LAUNCHER intent whose component is filled in from the candidate list below.
        Intent retval = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER");
        List<ComponentName> clockComponents = new ArrayList<>();
        clockComponents.add(new ComponentName("com.htc.android.worldclock", "com.htc.android.worldclock.WorldClockTabControl"));
        clockComponents.add(new ComponentName("com.android.deskclock", "com.android.deskclock.DeskClockTabActivity"));
        clockComponents.add(new ComponentName("com.android.deskclock", "com.android.deskclock.DeskClockTabActivity"));
        clockComponents.add(new ComponentName("com.google.android.deskclock", "com.android.deskclock.DeskClock"));
        clockComponents.add(new ComponentName("com.motorola.blur.alarmclock", "com.motorola.blur.alarmclock.AlarmClock"));
        clockComponents.add(new ComponentName("com.sec.android.app.clockpackage", "com.sec.android.app.clockpackage.ClockPackage"));
        clockComponents.add(new ComponentName("com.android.deskclock", "com.android.deskclock.DeskClock"));
        clockComponents.add(new ComponentName("com.android.deskclock", "com.android.deskclock.DeskClock"));
        clockComponents.add(new ComponentName("com.android.alarmclock", "com.android.alarmclock.AlarmClock"));
        clockComponents.add(new ComponentName("com.google.android.deskclock", "com.android.deskclock.AlarmClock"));
        clockComponents.add(new ComponentName("com.android.deskclock", "com.android.deskclock.AlarmsMainActivity"));
        clockComponents.add(new ComponentName("com.lge.alarm", "com.lge.alarm.Super_Clock"));
        clockComponents.add(new ComponentName("com.lge.clock", "com.lge.clock.Clock"));
        clockComponents.add(new ComponentName("com.android.deskclock", "com.android.deskclock.DeskClockMainActivity"));
        clockComponents.add(new ComponentName("com.android.BBKClock", "com.android.BBKClock.Timer"));
        clockComponents.add(new ComponentName("com.yulong.android.xtime", "yulong.xtime.ui.main.XTimeActivity"));
        // Every candidate is checked and each exported match overwrites the component, so the last
        // match in list order wins: if two listed entries both exist, the later one is used.
        for (int i = 0; i < clockComponents.size(); i++) {
            try {
                ComponentName component = clockComponents.get(i);
                // A package that is not installed throws NameNotFoundException, which is caught so
                // the loop moves on to the next candidate.
                ActivityInfo manifestActivity = pm.getActivityInfo(component, 128);
                if (manifestActivity != null && manifestActivity.exported) {
                    retval.setComponent(component);
                    exists = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        // When no candidate exists and is exported, the method returns null.
        return exists ? retval : null;
    }

    public final void setPaused(boolean paused) {
        updatesPaused = paused;
        if (!paused) {
            alarmIcon.setVisibility(View.VISIBLE);
            // Resuming reuses the existing tick task or creates one, then posts it once.
            if (tickTask == null) {
                tickTask = new ActivityUiTask(this, 9);
            }
            if (tickTask != null) {
                post(tickTask);
            }
        } else {
            // Pausing drops any pending run and the reference itself; onTimeChange then skips the
            // tick, since it checks tickTask for null.
            removeCallbacks(tickTask);
            tickTask = null;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        // The update task is posted right away so the clock shows current values as soon as it is
        // attached.
        if (handler != null && updateTask != null) {
            handler.post(updateTask);
        }
        if (handler != null && refreshTask != null) {
            // Removing first keeps a single pending refresh if one was already queued, for example
            // by ClockDateView.refreshClockView.
            handler.removeCallbacks(refreshTask);
            handler.post(refreshTask);
        }
        // Here the tick task is only created, not posted; a separate runnable is posted to run
        // 2000 ms after attach.
        if (!updatesPaused) {
            if (tickTask == null) {
                tickTask = new ActivityUiTask(this, 9);
            }
            postDelayed(new b_2(this, 21), 2000);
        }
        // Both registrations are undone in onDetachedFromWindow.
        TimeChangeReceiver.register(getContext(), this);
        ContextCompat.registerReceiver(getContext(), updateReceiver, new IntentFilter("action_clock_view_update"), 2);
        super.onAttachedToWindow();
    }

    /**
     * Null while updates are paused; it is set by setPaused or onAttachedToWindow.
     */
    public ActivityUiTask tickTask;

    @Override
    public final void onDetachedFromWindow() {
        TimeChangeReceiver.unregister(this);
        try {
            // Context.unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; the catch lets detaching continue.
            getContext().unregisterReceiver(updateReceiver);
        } catch (Exception e) {
        }
        if (handler != null && refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }
        if (handler != null && updateTask != null) {
            handler.removeCallbacks(updateTask);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // INVISIBLE (4) leaves the updates and the receiver
        // as they are.
        if (visibility == View.VISIBLE) {
            // Becoming visible posts an immediate update and re-registers the time listener that
            // GONE removed.
            if (updateTask != null && handler != null) {
                handler.post(updateTask);
                TimeChangeReceiver.register(getContext(), this);
            }
        } else if (View.GONE == visibility) {
            // GONE stops time updates and any queued update task; the broadcast receiver stays
            // registered until detach.
            if (updateTask != null && handler != null) {
                TimeChangeReceiver.unregister(this);
                handler.removeCallbacks(updateTask);
            }
        }

        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public final void onTimeChange() {
        if (handler != null && updateTask != null) {
            handler.post(updateTask);
            if (tickTask != null) {
                // Pending tick runs are dropped first, so the task is posted at most once per time
                // change.
                removeCallbacks(tickTask);
                // only keep the second updates running while the view's center is on screen
                boolean showSecond = true;
                int[] location = new int[2];
                getLocationInWindow(location);
                // The center is found in window coordinates. A view at x = 1200 with width 400 has
                // its center at x 1400, which is off screen on a 1080-pixel-wide display, so the
                // tick is not reposted.
                location[0] += this.getWidth() / 2;
                location[1] += this.getHeight() / 2;
                // A center at exactly 0 counts as off screen, while a center exactly at the screen
                // width or height counts as on screen.
                if (location[0] <= 0 || location[0] > this.screenWidth ||
                        location[1] <= 0 || location[1] > this.screenHeight) {
                    showSecond = false;
                }
                if (showSecond) {
                    post(tickTask);
                }
            }
        }
    }

    @Override
    public final void onTimeTick() {
        // A tick is handled the same way as a time change.
        onTimeChange();
    }

    @Override
    public final void onDateChange() {
    }

    @Override
    public final void onClick(View v) {
        if (launchIntent != null) {
            try {
                // A failure to start the activity, such as ActivityNotFoundException, is caught
                // and ignored.
                getContext().startActivity(launchIntent);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public final void removeSecondUpdate() {
        // Only pending runs are removed; tickTask is kept, so a later onTimeChange can post it
        // again.
        if (tickTask != null) {
            removeCallbacks(tickTask);
        }
    }
}
