/*
 * Shows a clock, date and battery percentage on a blurred background, sized to two cell widths by
 * two cell heights. init inflates the layout, creates a Handler bound to the calling thread and
 * tickRunnable, and sets the clock container's click handler. Window attach, VISIBLE, time ticks
 * and time changes post tickRunnable to that handler, while detach and GONE remove pending posts
 * and unregister from TimeChangeReceiver. BatteryObserved delivers battery levels between attach
 * and detach.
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

public final class ClockBatteryWidgetMedium extends OSBasicWidget implements BatteryObserved.BatteryObserver, TimeChangeListener {

    public View clockContainer;
    public TextView batteryText;
    public TextView minuteText;
    public TextView hourText;
    public TextView dateText;
    public TextView dayText;
    public Intent clockIntent;
    /**
     * Created in init on the calling thread's looper; null before init, which each post site
     * checks.
     */
    public Handler handler;
    /**
     * Constructed with this widget and a fixed int; posted on time events, cleared on detach or
     * GONE.
     */
    public MultiTaskRunnable tickRunnable;

    @Override
    public final String getTitle() {
        return getResources().getString(2131952007);
    }

    @Override
    public final void removeSecondUpdate() {
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // INVISIBLE leaves the receiver and pending ticks in place.
        if (visibility == View.VISIBLE) {
            // Before init both are null, so neither the post nor the registration happens.
            if (tickRunnable != null && handler != null) {
                Handler visibleHandler = this.handler;
                MultiTaskRunnable runnable = tickRunnable;
                visibleHandler.post(runnable);
                TimeChangeReceiver.register(getContext(), (TimeChangeListener) this);
            }
        } else if (View.GONE == visibility && tickRunnable != null && handler != null) {
            // Unregisters first, then drops any post still queued.
            TimeChangeReceiver.unregister(this);
            Handler goneHandler = this.handler;
            MultiTaskRunnable runnable = this.tickRunnable;
            goneHandler.removeCallbacks(runnable);
        }

        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public final void onAttachedToWindow() {
        // A post on attach lets the runnable run immediately rather than at the next time
        // broadcast.
        if (handler != null && tickRunnable != null) {
            Handler attachedHandler = handler;
            MultiTaskRunnable runnable = tickRunnable;
            attachedHandler.post(runnable);
        }

        // Registers even when init has not run, unlike the VISIBLE path.
        TimeChangeReceiver.register(this.getContext(), (TimeChangeListener) this);
        super.onAttachedToWindow();
        Context context = this.getContext();
        BatteryObserved batteryObserved = BatteryObserved.getBatteryObserved(context);
        batteryObserved.addListener(this);
    }

    public ClockBatteryWidgetMedium(Context context) {
        super(context, null);
    }

    @Override
    public final void init() {
        super.init();
        Launcher launcher = this.mLauncher;
        LayoutInflater inflater = LayoutInflater.from(launcher);
        inflater.inflate(2131559165, this.mWidgetContainer);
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
        this.dayText = (TextView) view;
        Typeface typeface = Typeface.createFromAsset(launcher.getAssets(), "fonts/Debby.otf");
        this.minuteText.setTypeface(typeface);
        typeface = Typeface.createFromAsset(launcher.getAssets(), "fonts/Aileron-Bold.ttf");
        this.dateText.setTypeface(typeface);
        this.dayText.setTypeface(typeface);
        this.dateText.setTextColor(1728053247);
        // Both labels get the same color value.
        this.dayText.setTextColor(1728053247);
        BlurManager blurProvider = launcher.mBlurWallpaperProvider;
        float blurRadius = (float) this.getResources().getDimensionPixelSize(2131166966);
        // Overrides the inherited mBlurDrawable using the launcher's blur provider and a radius
        // from a dimension resource.
        this.mBlurDrawable = new BlurDrawable(blurProvider, blurRadius, 3);
        this.mWidgetContainer.setBackgroundResource(2131232567);
        this.tickRunnable = new MultiTaskRunnable(this, 10);
        this.handler = new Handler();
        this.clockIntent = ClockView.findClockAppIntent(launcher);
        View container = this.clockContainer;
        // Built with this widget and its own int, separate from the one given to the runnable.
        ClickDispatcher clickDispatcher = new ClickDispatcher(this, 13);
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
            // Climbs at most six levels and stops at a null parent.
            view = (ViewGroup) view.getParent();
            if (view == null) {
                break;
            }
        }

        // Width spans two cells: a 1000 px spec width over span 4 with a 960 px container gives
        // 1000 / 4 * 2 - 40 = 460; integer division runs before the multiply, so span 3 gives 333
        // * 2 - 40 = 626.
        if (this.mCellHSpan > 0 && this.mCellVSpan > 0) {
            height = containerParams.height / this.mCellVSpan * 2;
            width = View.MeasureSpec.getSize(widthMeasureSpec) / this.mCellHSpan * 2
                    - (View.MeasureSpec.getSize(widthMeasureSpec) - containerParams.width);
            Math.min(height, width);
        } else if (cellParams instanceof CellLayout.LayoutParams) {
            CellLayout.LayoutParams params = (CellLayout.LayoutParams) cellParams;
            // From CellLayout params, a 600 px container height over a span of 3 gives 600 / 3 * 2
            // = 400.
            height = containerParams.height / params.cellVSpan * 2;
            width = containerParams.width / params.cellHSpan * 2;
            Math.min(height, width);
        }

        this.clockContainer.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }

    @Override
    public final void onTimeChange() {
        // Only posts; the handler runs the runnable afterwards on its looper.
        if (tickRunnable != null && handler != null) {
            Handler tickHandler = this.handler;
            MultiTaskRunnable runnable = this.tickRunnable;
            tickHandler.post(runnable);
        }
    }

    @Override
    public final void onTimeTick() {
        // Ticks take the same path as time changes.
        onTimeChange();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Done before super so nothing stays queued once detached.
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
        // Writes only the level, such as "83%" for 83; total is unused.
        batteryText.setText(level + "%");
    }
}
