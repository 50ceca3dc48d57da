/*
 * Shows a clock widget inflated through data binding into the base widget container, and keeps it
 * current with two schedules: a clock updater posted on its own Handler and a second updater
 * posted on the view itself. Attaching to the window and becoming visible start both and register
 * for time broadcasts, while detaching and going gone remove both and unregister. Each time
 * broadcast reposts the clock updater. The second updater restarts only when the widget's centre
 * lies within the screen size read at construction. onMeasure sizes the container to a square
 * derived from the cell spans, with padding of 7% of its side.
 */
package app.clock;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.c_2;
import androidx.databinding.DataBindingUtil;

import app.click.ActionClickListener;
import app.core.TimeChangeListener;
import app.core.TimeChangeReceiver;
import app.firework.ClickDispatcher;
import app.firework.MultiTaskRunnable;
import app.widget.TaskRunnable;

import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.databinding.ClockWidgetIos4x4Binding;
import com.model.creative.widget.OSBasicWidget;
import com.model.creative.widget.clock.ClockView;

public final class ClockWidgetIos4x4 extends OSBasicWidget implements TimeChangeListener {
    /**
     * Looked up once at construction and never reassigned, since the field is final.
     */
    public final Intent clockIntent;
    public final Handler handler;
    public final TaskRunnable clockUpdater;
    /**
     * Display size in pixels, read once at construction. The on-screen centre checks in
     * onTimeChange and onWindowVisibilityChanged compare against these values as they were when
     * the widget was built.
     */
    public final int screenWidth;
    public final int screenHeight;
    public final ClockWidgetIos4x4Binding binding;
    /**
     * Created lazily on the first attach and kept across detach and re-attach. It is posted and
     * removed through the view's own queue, not through handler.
     */
    public MultiTaskRunnable secondUpdater;

    public ClockWidgetIos4x4(Context context) {
        super(context, null);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        // The binding attaches to mWidgetContainer (attach flag true), so the four clockSecond
        // views exist before their listeners are set below.
        ClockWidgetIos4x4Binding clockWidgetIos4x4Binding = (ClockWidgetIos4x4Binding) DataBindingUtil.inflate(LayoutInflater.from(this.mLauncher), 2131558544, this.mWidgetContainer, true);
        this.binding = clockWidgetIos4x4Binding;
        // Giving startColor and endColor the same value leaves no difference between the two ends
        // of the container's colour.
        this.mWidgetContainer.startColor = -14935011;
        this.mWidgetContainer.endColor = -14935011;
        this.clockUpdater = new TaskRunnable(this, 11);
        // The no-argument constructor binds this Handler to the looper of the thread that
        // constructs the widget. clockUpdater is posted and removed only on this instance.
        this.handler = new Handler();
        this.clockIntent = ClockView.findClockAppIntent(context);
        setOnClickListener(new ActionClickListener(this, 11));
        // One dispatcher instance is shared by all four second views, so a tap on any of them
        // reaches the same listener.
        ClickDispatcher clickDispatcher = new ClickDispatcher(this, 17);
        clockWidgetIos4x4Binding.clockSecond1.setOnClickListener(clickDispatcher);
        clockWidgetIos4x4Binding.clockSecond2.setOnClickListener(clickDispatcher);
        clockWidgetIos4x4Binding.clockSecond3.setOnClickListener(clickDispatcher);
        clockWidgetIos4x4Binding.clockSecond4.setOnClickListener(clickDispatcher);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(2131951687);
    }

    @Override
    public final void onAttachedToWindow() {
        // The clock updater is posted at once, so the face is drawn on attach instead of waiting
        // for the first time broadcast.
        Handler handler = this.handler;
        if (!(handler == null || this.clockUpdater == null)) {
            handler.post(this.clockUpdater);
        }
        TimeChangeReceiver.register(getContext(), this);
        if (this.secondUpdater == null) {
            this.secondUpdater = new MultiTaskRunnable(this, 13);
        }
        if (this.secondUpdater != null) {
            // Scheduled through the view's own queue with a 2000 ms delay after attaching.
            postDelayed(new c_2(this, 23), 2000);
        }
        super.onAttachedToWindow();
    }

    @Override
    public final void onDateChange() {
    }

    @Override
    public final void onDetachedFromWindow() {
        // Mirrors onAttachedToWindow. Each runnable is removed through the object that posted it,
        // because Handler.removeCallbacks only drops messages queued on that same handler.
        TimeChangeReceiver.unregister(this);
        Handler handler = this.handler;
        if (!(handler == null || this.clockUpdater == null)) {
            handler.removeCallbacks(this.clockUpdater);
        }
        if (this.secondUpdater != null) {
            removeCallbacks(this.secondUpdater);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams layoutParams = this.mWidgetContainer.getLayoutParams();
        // This stays the size only when no own spans are set and no CellLayout.LayoutParams are
        // found among the ancestors.
        int min = Math.min(layoutParams.width, layoutParams.height);
        // Walk up at most six ancestors looking for the cell layout params
        ViewGroup.LayoutParams cellParams = getLayoutParams();
        View view = this;
        // The walk stops early once CellLayout.LayoutParams are found or the parent chain ends.
        // The cast expects each parent to be a ViewGroup.
        for (int depth = 0; depth < 6 && !(cellParams instanceof CellLayout.LayoutParams); depth++) {
            view = (ViewGroup) view.getParent();
            if (view == null) {
                break;
            }
            cellParams = view.getLayoutParams();
        }
        // The widget's own spans are unset, so the spans of the found cell params are used
        // instead. For example, 960 by 960 params spanning 4 by 4 cells give min(240*2, 240*2) =
        // 480.
        if (this.mCellHSpan <= 0 || this.mCellVSpan <= 0) {
            if (cellParams instanceof CellLayout.LayoutParams) {
                CellLayout.LayoutParams cellLayoutParams = (CellLayout.LayoutParams) cellParams;
                min = Math.min((layoutParams.height / cellLayoutParams.cellVSpan) * 2, (layoutParams.width / cellLayoutParams.cellHSpan) * 2);
            }
        } else {
            int size = View.MeasureSpec.getSize(widthMeasureSpec);
            // Example: spans 4 by 4, measured width 1000 and params 960 by 960 give min(960/4*2 =
            // 480, 1000/4*2 - (1000-960) = 460) = 460. Integer division truncates each per-cell
            // size.
            min = Math.min((layoutParams.height / this.mCellVSpan) * 2, ((size / this.mCellHSpan) * 2) - (size - layoutParams.width));
        }
        // With min = 460 the padding is (int)32.2 = 32 pixels on every side, and the container is
        // then forced to an exact 460 by 460 square.
        int padding = (int) (min * 0.07f);
        this.mWidgetContainer.setPadding(padding, padding, padding, padding);
        this.mWidgetContainer.measure(View.MeasureSpec.makeMeasureSpec(min, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(min, View.MeasureSpec.EXACTLY));
    }

    @Override
    public final void onTimeChange() {
        if (this.handler != null && this.clockUpdater != null) {
            // Removing before posting keeps at most one pending copy of the clock updater on the
            // handler.
            this.handler.removeCallbacks(this.clockUpdater);
            this.handler.post(this.clockUpdater);
            if (this.secondUpdater != null) {
                removeCallbacks(this.secondUpdater);
                int[] center = new int[2];
                // The window position of the top-left corner is shifted by half the size to get
                // the centre. For example, left at -400 with width 600 gives -100, which fails the
                // check, so the second updater removed above stays stopped.
                getLocationInWindow(center);
                center[0] = center[0] + (getWidth() / 2);
                center[1] = center[1] + (getHeight() / 2);
                // Only restart the second hand when the widget's centre is on screen
                if (center[0] > 0 && center[0] <= this.screenWidth && center[1] > 0 && center[1] <= this.screenHeight) {
                    post(this.secondUpdater);
                }
            }
        }
    }

    @Override
    public final void onTimeTick() {
        // Minute ticks take the same path as time changes: the clock updater is reposted and the
        // second updater restarted.
        onTimeChange();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        Handler handler = this.handler;
        TaskRunnable taskRunnable = this.clockUpdater;
        // Visible restarts everything, gone stops everything, and invisible (4) leaves the
        // schedules as they are.
        if (visibility == View.VISIBLE) {
            if (taskRunnable != null && handler != null) {
                // Becoming visible repeats the attach work, with the same on-screen centre check
                // as onTimeChange before the second updater is posted.
                handler.post(taskRunnable);
                TimeChangeReceiver.register(getContext(), this);
                if (this.secondUpdater != null) {
                    int[] center = new int[2];
                    getLocationInWindow(center);
                    center[0] = center[0] + (getWidth() / 2);
                    center[1] = center[1] + (getHeight() / 2);
                    if (center[0] > 0 && center[0] <= this.screenWidth && center[1] > 0 && center[1] <= this.screenHeight) {
                        post(this.secondUpdater);
                    }
                }
            }
        } else if (View.GONE == visibility && taskRunnable != null && handler != null) {
            TimeChangeReceiver.unregister(this);
            handler.removeCallbacks(taskRunnable);
            if (this.secondUpdater != null) {
                removeCallbacks(this.secondUpdater);
            }
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public final void removeSecondUpdate() {
        // Only the second updater is stopped. The clock updater and the broadcast registration
        // stay active.
        if (this.secondUpdater != null) {
            removeCallbacks(this.secondUpdater);
        }
    }
}
