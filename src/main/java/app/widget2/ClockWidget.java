/*
 * Runs a square launcher clock widget with a blurred, rounded background. init inflates the layout
 * into the widget container and creates the tick runnable and handler; until then those are null
 * and the lifecycle callbacks skip posting. Ticks are posted on attach, on time changes and ticks,
 * and when the window becomes visible, and removed on detach or when it becomes GONE; receiver
 * registration follows the same path. onMeasure uses clickArea and the text views without checks,
 * so init must have run before the first measure.
 */
package app.widget2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.click.ClickListener;
import app.core.TimeChangeListener;
import app.core.TimeChangeReceiver;

import tasks.ClockTickRunnable;

import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.blur.BlurDrawable;
import com.model.creative.widget.OSBasicWidget;
import com.model.creative.widget.clock.ClockView;

public final class ClockWidget extends OSBasicWidget implements TimeChangeListener {

    public TextView dateText;
    public TextView timeText;

    public ClockTickRunnable tickRunnable;
    public Handler handler;

    public Intent clockIntent;
    public View clickArea;


    public ClockWidget(Context context) {
        super(context, null);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.widget_title_clock);
    }

    @Override
    public final void init() {
        super.init();
        Launcher launcher = mLauncher;
        LayoutInflater.from(launcher).inflate(R.layout.launcher_widget_clock_view, mWidgetContainer);

        clickArea = findViewById(R.id.launcher_widget_clock_click_area);
        dateText = findViewById(R.id.launcher_widget_clock_date);
        timeText = findViewById(R.id.launcher_widget_clock_time);
        BlurDrawable bgDrawable = new BlurDrawable(launcher.mBlurWallpaperProvider,
                getResources().getDimensionPixelSize(R.dimen.public_corner_radius_xlarge),
                3);
        mWidgetContainer.setBackgroundDrawable(bgDrawable);

        // Created here together with the handler; every post and removal elsewhere first checks
        // both for null.
        tickRunnable = new ClockTickRunnable(this, 15);
        handler = new Handler();

        clockIntent = ClockView.findClockAppIntent(launcher);
        clickArea.setOnClickListener(new ClickListener(this, 9));
    }

    @Override
    public final void onAttachedToWindow() {
        if (handler != null && tickRunnable != null) {
            handler.post(tickRunnable);
        }
        TimeChangeReceiver.register(getContext(), this);
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Unregisters first so a time broadcast cannot post a tick after the callbacks are
        // removed.
        TimeChangeReceiver.unregister(this);
        if (handler != null && tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ViewGroup.LayoutParams widgetLp = mWidgetContainer.getLayoutParams();
        // Starts from the smaller container side; this is the result when no span information is
        // found below.
        int defaultWidth = Math.min(widgetLp.height, widgetLp.width);
        int resultWidth = defaultWidth;

        // Walk up the parents until the cell layout params are found
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Checks this view and then up to six ancestors for CellLayout params, stopping early at a
        // null parent.
        int maxCellParent = 6;
        int index = 0;
        View item = this;
        while (index < maxCellParent) {
            if (layoutParams instanceof CellLayout.LayoutParams) {
                break;
            }
            item = (ViewGroup) item.getParent();
            if (item == null) {
                break;
            }
            layoutParams = item.getLayoutParams();
            index++;
        }
        // Integer division runs before *2: container height 400 with vertical span 2 gives 400;
        // width spec 1000 with horizontal span 4 gives 500 minus (1000 - container width 800) =
        // 300, so the result is 300.
        if (mCellHSpan > 0 && mCellVSpan > 0) {
            resultWidth = Math.min(widgetLp.height / mCellVSpan * 2, View.MeasureSpec.getSize(widthMeasureSpec) / mCellHSpan * 2
                    - (View.MeasureSpec.getSize(widthMeasureSpec) - widgetLp.width));
        } else if (layoutParams instanceof CellLayout.LayoutParams) {
            // The cast uses the params found by the walk.
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) layoutParams;
            // Uses the spans from the params found by the walk; both spans must be nonzero, or the
            // integer division throws.
            resultWidth = Math.min(widgetLp.height / lp.cellVSpan * 2, widgetLp.width / lp.cellHSpan * 2);
        }


        // The square size is written back into the container's params, so the next measure pass
        // starts from it.
        widgetLp.height = resultWidth;
        widgetLp.width = resultWidth;
        mWidgetContainer.measure(View.MeasureSpec.makeMeasureSpec(resultWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(resultWidth, View.MeasureSpec.EXACTLY));
        clickArea.measure(View.MeasureSpec.makeMeasureSpec(resultWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(resultWidth, View.MeasureSpec.EXACTLY));

        // Shrink the texts until they fit their share of the widget height
        timeText.setTextSize(40);
        // measure(0, 0) gives the natural height; the size starts at 40 sp and then drops 2 px per
        // pass until the height is at most 28% of the container (84 px for 300), or the size
        // reaches 2 px.
        do {
            timeText.measure(0, 0);
            if (timeText.getMeasuredHeight() <= widgetLp.height * 0.28) {
                break;
            }
            if (timeText.getTextSize() <= 2) {
                break;
            }
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (timeText.getTextSize() - 2));
        } while (true);

        // Same loop for the date, starting at 20 sp with a 13% limit (39 px for a 300 px
        // container).
        dateText.setTextSize(20);
        do {
            dateText.measure(0, 0);
            if (dateText.getMeasuredHeight() <= widgetLp.height * 0.13) {
                break;
            }
            if (dateText.getTextSize() <= 2) {
                break;
            }
            dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (dateText.getTextSize() - 2));
        } while (true);
    }

    @Override
    public final void removeSecondUpdate() {
    }

    @Override
    public final void onDateChange() {

    }

    @Override
    public final void onTimeChange() {
        // Each time change posts one tick at once; onTimeTick goes through here.
        if (null != tickRunnable && null != handler) {
            handler.post(tickRunnable);
        }
    }

    @Override
    public final void onTimeTick() {
        onTimeChange();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // VISIBLE posts and registers again, as attach also does; INVISIBLE matches neither branch
        // and changes nothing.
        if (visibility == View.VISIBLE) {
            if (null != tickRunnable && null != handler) {
                handler.post(tickRunnable);
                TimeChangeReceiver.register(getContext(), this);
            }
        } else if (View.GONE == visibility) {
            if (null != tickRunnable && null != handler) {
                TimeChangeReceiver.unregister(this);
                handler.removeCallbacks(tickRunnable);
            }
        }
        super.onWindowVisibilityChanged(visibility);
    }
}
