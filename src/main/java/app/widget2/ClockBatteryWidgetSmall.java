/*
 * Shows a clock, alarm text, date labels and battery percentage on a blurred background. init
 * inflates the layout, creates a Handler on the calling thread and tickRunnable, and sets the
 * container's click listener. Attach, VISIBLE, time ticks and time changes post tickRunnable to
 * that handler; detach and GONE remove pending posts and unregister from TimeChangeReceiver.
 * Battery levels come from BatteryObserved between attach and detach.
 */
package app.widget2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.click.ClickListener;
import app.core.TimeChangeListener;
import app.core.TimeChangeReceiver;
import tasks.ClockTickRunnable;
import blur.BlurManager;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.blur.BlurDrawable;
import com.model.creative.launcher.util.BatteryObserved;
import com.model.creative.widget.OSBasicWidget;
import com.model.creative.widget.clock.ClockView;

public final class ClockBatteryWidgetSmall extends OSBasicWidget implements BatteryObserved.BatteryObserver, TimeChangeListener {

    public View clockContainer;
    public TextView batteryText;
    public TextView clockText;
    public TextView alarmText;
    public TextView dateLabel;
    public TextView weekLabel;
    public Intent clockIntent;
    /**
     * Bound in init to the calling thread's looper; null before init, which every post site
     * checks.
     */
    public Handler handler;
    /**
     * Built with this widget and a fixed int; posted on time events and removed on detach or GONE.
     */
    public ClockTickRunnable tickRunnable;

    @Override
    public final String getTitle() {
        return getResources().getString(2131952007);
    }

    @Override
    public final void removeSecondUpdate() {
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // For INVISIBLE the tick and receiver state are left
        // unchanged.
        if (visibility == View.VISIBLE) {
            // Skipped entirely before init, when both fields are still null.
            if (tickRunnable != null && handler != null) {
                Handler visibleHandler = this.handler;
                ClockTickRunnable runnable = tickRunnable;
                visibleHandler.post(runnable);
                TimeChangeReceiver.register(getContext(), (TimeChangeListener) this);
            }
        } else if (View.GONE == visibility && tickRunnable != null && handler != null) {
            TimeChangeReceiver.unregister(this);
            Handler goneHandler = this.handler;
            ClockTickRunnable runnable = this.tickRunnable;
            goneHandler.removeCallbacks(runnable);
        }

        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public final void onAttachedToWindow() {
        // Posts once on attach instead of waiting for the first time broadcast.
        if (handler != null && tickRunnable != null) {
            Handler attachedHandler = handler;
            ClockTickRunnable runnable = tickRunnable;
            attachedHandler.post(runnable);
        }

        // Registration here happens whether or not init has run.
        TimeChangeReceiver.register(this.getContext(), (TimeChangeListener) this);
        super.onAttachedToWindow();
        Context context = this.getContext();
        BatteryObserved batteryObserved = BatteryObserved.getBatteryObserved(context);
        batteryObserved.addListener(this);
    }

    public ClockBatteryWidgetSmall(Context context) {
        super(context, null);
    }

    @Override
    public final void init() {
        super.init();
        Launcher launcher = this.mLauncher;
        LayoutInflater inflater = LayoutInflater.from(launcher);
        inflater.inflate(2131559167, this.mWidgetContainer);
        View view = this.findViewById(2131362416);
        this.clockContainer = view;
        view = this.findViewById(2131362404);
        this.batteryText = (TextView) view;
        view = this.findViewById(2131362415);
        this.alarmText = (TextView) view;
        view = this.findViewById(2131362418);
        this.clockText = (TextView) view;
        view = this.findViewById(2131362412);
        this.dateLabel = (TextView) view;
        view = this.findViewById(2131362414);
        this.weekLabel = (TextView) view;
        Typeface typeface = Typeface.createFromAsset(launcher.getAssets(), "fonts/Debby.otf");
        this.clockText.setTypeface(typeface);
        typeface = Typeface.createFromAsset(launcher.getAssets(), "fonts/Aileron-Bold.ttf");
        this.dateLabel.setTypeface(typeface);
        this.weekLabel.setTypeface(typeface);
        this.dateLabel.setTextColor(1728053247);
        // Both date labels get the same color value.
        this.weekLabel.setTextColor(1728053247);
        BlurManager blurProvider = launcher.mBlurWallpaperProvider;
        float blurRadius = (float) this.getResources().getDimensionPixelSize(2131166966);
        // Replaces the inherited mBlurDrawable with one from the launcher's blur provider and a
        // dimension-resource radius.
        this.mBlurDrawable = new BlurDrawable(blurProvider, blurRadius, 3);
        this.mWidgetContainer.setBackgroundResource(2131232568);
        this.tickRunnable = new ClockTickRunnable(this, 14);
        this.handler = new Handler();
        this.clockIntent = ClockView.findClockAppIntent(launcher);
        View container = this.clockContainer;
        // The listener is built with this widget and its own int.
        ClickListener clickListener = new ClickListener(this, 8);
        container.setOnClickListener(clickListener);
    }

    @Override
    public final void onDateChange() {
    }

    @Override
    public final void onTimeChange() {
        // Posting defers the work to the handler's looper.
        if (tickRunnable != null && handler != null) {
            Handler tickHandler = this.handler;
            ClockTickRunnable runnable = this.tickRunnable;
            tickHandler.post(runnable);
        }
    }

    @Override
    public final void onTimeTick() {
        // Ticks reuse the time-change path.
        onTimeChange();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Unregisters and removes pending posts before super, so no tick is left queued.
        TimeChangeReceiver.unregister(this);
        if (handler != null && tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
        }

        super.onDetachedFromWindow();
        Context context = this.getContext();
        BatteryObserved batteryObserved = BatteryObserved.getBatteryObserved(context);
        batteryObserved.removeListener(this);
    }

    @Override
    public final void onBatteryChange(int level, int total) {
        // Shows the level alone, e.g. "42%" for 42; total is ignored.
        batteryText.setText(level + "%");
    }
}
