/*
 * Displays a clock, date and battery percentage on a blurred background, sized to four cell widths
 * by two cell heights. init inflates the layout, creates a Handler on the calling thread plus
 * tickRunnable, and wires the clock container's click handler. Attaching, becoming visible, time
 * ticks and time changes all post tickRunnable to that handler; detaching or going GONE removes
 * pending posts and unregisters from TimeChangeReceiver. Battery levels arrive through
 * BatteryObserved, which the widget joins on attach and leaves on detach.
 */
package app.widget2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.firework.ClickDispatcher;
import app.firework.MultiTaskRunnable;
import app.core.TimeChangeListener;
import app.core.TimeChangeReceiver;
import blur.BlurManager;

import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.blur.BlurDrawable;
import com.model.creative.launcher.util.BatteryObserved;
import com.model.creative.widget.OSBasicWidget;
import com.model.creative.widget.clock.ClockView;

public final class ClockBatteryWidgetLarge extends OSBasicWidget implements BatteryObserved.BatteryObserver, TimeChangeListener {

    public View clockContainer;
    public TextView batteryText;
    public TextView minuteText;
    public TextView hourText;
    public TextView dateText;
    public TextView weekLabel;
    public TextView dayText;
    public Intent clockIntent;
    /**
     * Created in init with new Handler(), so posts run on the looper of the thread that ran init;
     * null before that, and every post site checks for it.
     */
    public Handler handler;
    /**
     * Built with this widget and a fixed int; posted on each time event and removed on detach or
     * GONE.
     */
    public MultiTaskRunnable tickRunnable;

    public ClockBatteryWidgetLarge(Context context) {
        super(context, null);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(2131952007);
    }

    @Override
    public final void removeSecondUpdate() {
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // INVISIBLE (4) leaves the receiver and callbacks as they are.
        if (visibility == View.VISIBLE) {
            // Both are null before init, so a visibility change before init neither posts nor
            // registers.
            if (tickRunnable != null && handler != null) {
                Handler visibleHandler = this.handler;
                MultiTaskRunnable runnable = tickRunnable;
                visibleHandler.post(runnable);
                TimeChangeReceiver.register(getContext(), (TimeChangeListener) this);
            }
        } else if (View.GONE == visibility && tickRunnable != null && handler != null) {
            TimeChangeReceiver.unregister(this);
            Handler goneHandler = this.handler;
            MultiTaskRunnable runnable = this.tickRunnable;
            goneHandler.removeCallbacks(runnable);
        }

        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public final void onAttachedToWindow() {
        // Posts once on attach so the runnable runs without waiting for a time broadcast.
        if (handler != null && tickRunnable != null) {
            Handler attachedHandler = handler;
            MultiTaskRunnable runnable = tickRunnable;
            attachedHandler.post(runnable);
        }

        // Unlike the visibility path, registration here does not depend on init having run.
        TimeChangeReceiver.register(this.getContext(), (TimeChangeListener) this);
        super.onAttachedToWindow();
        Context context = this.getContext();
        BatteryObserved batteryObserved = BatteryObserved.getBatteryObserved(context);
        batteryObserved.addListener(this);
    }

    @Override
    public final void init() {
        super.init();
        Launcher launcher = this.mLauncher;
        LayoutInflater inflater = LayoutInflater.from(launcher);
        inflater.inflate(2131559166, this.mWidgetContainer);
        View view = this.findViewById(2131362416);
        this.clockContainer = view;
        view = this.findViewById(2131362404);
        this.batteryText = (TextView) view;
        view = this.findViewById(2131362415);
        this.hourText = (TextView) view;
        view = this.findViewById(2131362418);
        this.minuteText = (TextView) view;
        view = this.findViewById(2131362412);
        this.dateText = (TextView) view;
        view = this.findViewById(2131362414);
        this.weekLabel = (TextView) view;
        view = this.findViewById(2131362413);
        this.dayText = (TextView) view;
        Typeface typeface = Typeface.createFromAsset(launcher.getAssets(), "fonts/Debby.otf");
        this.minuteText.setTypeface(typeface);
        typeface = Typeface.createFromAsset(launcher.getAssets(), "fonts/Aileron-Bold.ttf");
        this.dateText.setTypeface(typeface);
        this.weekLabel.setTypeface(typeface);
        this.dayText.setTypeface(typeface);
        // The same color value goes to all three labels.
        this.dateText.setTextColor(1728053247);
        this.weekLabel.setTextColor(1728053247);
        this.dayText.setTextColor(1728053247);
        BlurManager blurProvider = launcher.mBlurWallpaperProvider;
        float blurRadius = (float) this.getResources().getDimensionPixelSize(2131166966);
        // Replaces the inherited mBlurDrawable with one built from the launcher's blur provider
        // and a radius read from a dimension resource.
        this.mBlurDrawable = new BlurDrawable(blurProvider, blurRadius, 3);
        this.mWidgetContainer.setBackgroundResource(2131232567);
        this.tickRunnable = new MultiTaskRunnable(this, 9);
        this.handler = new Handler();
        // Looked up once here and kept for the widget's lifetime.
        this.clockIntent = ClockView.findClockAppIntent(launcher);
        View container = this.clockContainer;
        // The click handler is built with this widget and its own int, separate from the
        // runnable's.
        ClickDispatcher clickDispatcher = new ClickDispatcher(this, 12);
        container.setOnClickListener(clickDispatcher);
    }

    @Override
    public final void onDateChange() {
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams containerParams = this.mWidgetContainer.getLayoutParams();
        Math.min(containerParams.width, containerParams.height);
        int height = containerParams.height;
        int width = containerParams.width;
        ViewGroup.LayoutParams cellParams = this.getLayoutParams();
        int depth = 0;
        View view = this;
        // Walk up the hierarchy to the view placed in a CellLayout
        for (; depth < 6 && !(cellParams instanceof CellLayout.LayoutParams); cellParams = view.getLayoutParams(), depth++) {
            // Stops after six levels or at a null parent.
            view = (ViewGroup) view.getParent();
            if (view == null) {
                break;
            }
        }

        // Width uses four cells: a 1000 px spec width over span 4 with a 960 px container gives
        // 1000 / 4 * 4 - 40 = 960, while span 3 gives 333 * 4 - 40 = 1292. Height over a 600 px
        // container and span 4 is 600 / 4 * 2 = 300.
        if (this.mCellHSpan > 0 && this.mCellVSpan > 0) {
            height = containerParams.height / this.mCellVSpan * 2;
            width = View.MeasureSpec.getSize(widthMeasureSpec) / this.mCellHSpan * 4
                    - (View.MeasureSpec.getSize(widthMeasureSpec) - containerParams.width);
            Math.min(height, width);
        } else if (cellParams instanceof CellLayout.LayoutParams) {
            CellLayout.LayoutParams params = (CellLayout.LayoutParams) cellParams;
            height = containerParams.height / params.cellVSpan * 2;
            width = containerParams.width / params.cellHSpan * 4;
            Math.min(height, width);
        }

        // EXACTLY forces the clock container to the computed size whatever its own layout params
        // say.
        this.clockContainer.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }

    @Override
    public final void onTimeChange() {
        // Time callbacks only post; the work happens when the handler runs the runnable.
        if (tickRunnable != null && handler != null) {
            Handler tickHandler = this.handler;
            MultiTaskRunnable runnable = this.tickRunnable;
            tickHandler.post(runnable);
        }
    }

    @Override
    public final void onTimeTick() {
        // Ticks are handled exactly like time changes.
        onTimeChange();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Unregisters and clears pending posts before super, so no post stays queued after detach.
        TimeChangeReceiver.unregister(this);
        if (handler != null && tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
        }

        super.onDetachedFromWindow();
        Context context = this.getContext();
        BatteryObserved batteryObserved = BatteryObserved.getBatteryObserved(context);
        // Pairs with the addListener call in onAttachedToWindow.
        batteryObserved.removeListener(this);
    }

    @Override
    public final void onBatteryChange(int level, int total) {
        // Only the level is shown and total is ignored; a level of 57 becomes "57%".
        batteryText.setText(level + "%");
    }
}
