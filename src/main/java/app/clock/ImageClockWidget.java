/*
 * Shows a clock widget made of four image views inflated into the base widget container, and keeps
 * it current with a clock updater posted on its own Handler and a second updater posted on the
 * view. The schedules follow the view lifecycle: attaching and becoming visible start them and
 * register for time broadcasts, while detaching and going gone stop them. Time changes and minute
 * ticks repost the clock updater and restart the second updater only when the widget's centre is
 * within the screen size read at construction. A tap on the widget or on the fourth image opens
 * the clock intent, and updateColorMode forces dark mode and resets all four images.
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
import android.widget.ImageView;

import androidx.appcompat.widget.b_2;

import tasks.ClockTickRunnable;

import app.core.TimeChangeListener;
import app.core.TimeChangeReceiver;
import app.task.TaskRunnable;

import com.model.creative.launcher.CellLayout;
import com.model.creative.widget.OSBasicWidget;
import com.model.creative.widget.clock.ClockView;

public final class ImageClockWidget extends OSBasicWidget implements TimeChangeListener, View.OnClickListener {
    /**
     * Four images found by id in the inflated layout. Their resources are reset on every
     * updateColorMode call.
     */
    public final ImageView clockImage1;
    public final ImageView clockImage2;
    public final ImageView clockImage3;
    public final ImageView clockImage4;
    public final Handler handler;
    /**
     * Created lazily on the first attach and reused afterwards. It is posted and removed through
     * the view's queue.
     */
    public ClockTickRunnable secondUpdater;
    public final TaskRunnable clockUpdater;
    /**
     * Display size in pixels, read once here. The on-screen centre checks compare against these
     * values.
     */
    public final int screenWidth;
    public final int screenHeight;
    public final Intent clockIntent;

    public ImageClockWidget(Context context) {
        super(context, null);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        // The layout is inflated into mWidgetContainer before the findViewById calls below, so the
        // four image lookups can find their views.
        LayoutInflater.from(this.mLauncher).inflate(2131558542, this.mWidgetContainer, true);
        this.mWidgetContainer.startColor = -14935011;
        this.mWidgetContainer.endColor = -14935011;
        this.clockImage1 = (ImageView) findViewById(2131362186);
        this.clockImage2 = (ImageView) findViewById(2131362192);
        this.clockImage3 = (ImageView) findViewById(2131362197);
        this.clockImage4 = (ImageView) findViewById(2131362203);
        this.clockUpdater = new TaskRunnable(this, 12);
        // The no-argument Handler binds to the looper of the constructing thread. clockUpdater is
        // posted and removed only on this instance.
        this.handler = new Handler();
        this.clockIntent = ClockView.findClockAppIntent(context);
        // The widget and the fourth image share this onClick. The other three images get no
        // listener here.
        setOnClickListener(this);
        this.clockImage4.setOnClickListener(this);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(2131951687);
    }

    @Override
    public final void onAttachedToWindow() {
        Handler handler = this.handler;
        if (!(handler == null || this.clockUpdater == null)) {
            // Drawing is requested at once on attach instead of waiting for the next broadcast.
            handler.post(this.clockUpdater);
        }
        TimeChangeReceiver.register(getContext(), this);
        if (this.secondUpdater == null) {
            // Created only when absent, so a re-attach reuses the same instance that
            // onDetachedFromWindow removed.
            this.secondUpdater = new ClockTickRunnable(this, 17);
        }
        // Delayed by 2000 ms on the view's queue.
        postDelayed(new b_2(this, 22), 2000);
        super.onAttachedToWindow();
    }

    @Override
    public final void onClick(View view) {
        // With no intent a tap does nothing. Any exception from startActivity, such as having no
        // matching activity, is caught and ignored, so a tap cannot crash the host.
        if (this.clockIntent != null) {
            try {
                getContext().startActivity(this.clockIntent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onDateChange() {
    }

    @Override
    public final void onDetachedFromWindow() {
        // Unregistering here matches the register call in onAttachedToWindow.
        TimeChangeReceiver.unregister(this);
        Handler handler = this.handler;
        if (!(handler == null || this.clockUpdater == null)) {
            handler.removeCallbacks(this.clockUpdater);
        }
        // Removal here goes through the view, where the updater is posted.
        if (this.secondUpdater != null) {
            removeCallbacks(this.secondUpdater);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams layoutParams = this.mWidgetContainer.getLayoutParams();
        // This stays the size only when no own spans are set and no CellLayout.LayoutParams turn
        // up among up to six ancestors.
        int min = Math.min(layoutParams.height, layoutParams.width);
        // Walk up at most six ancestors looking for the cell layout params
        ViewGroup.LayoutParams cellParams = getLayoutParams();
        View view = this;
        for (int depth = 0; depth < 6 && !(cellParams instanceof CellLayout.LayoutParams); depth++) {
            view = (ViewGroup) view.getParent();
            if (view == null) {
                break;
            }
            cellParams = view.getLayoutParams();
        }
        // Without own spans, the found cell params supply them. For example, 720 by 720 params
        // over 2 by 2 cells give min(360*2, 360*2) = 720.
        if (this.mCellHSpan <= 0 || this.mCellVSpan <= 0) {
            if (cellParams instanceof CellLayout.LayoutParams) {
                CellLayout.LayoutParams cellLayoutParams = (CellLayout.LayoutParams) cellParams;
                min = Math.min((layoutParams.height / cellLayoutParams.cellVSpan) * 2, (layoutParams.width / cellLayoutParams.cellHSpan) * 2);
            }
        } else {
            int size = View.MeasureSpec.getSize(widthMeasureSpec);
            // Example: spans 2 by 2, measured width 760 and params 720 by 720 give min(720/2*2 =
            // 720, 760/2*2 - (760-720) = 720) = 720.
            min = Math.min((layoutParams.height / this.mCellVSpan) * 2, ((size / this.mCellHSpan) * 2) - (size - layoutParams.width));
        }
        // The 5% padding on a 720 side gives 36 pixels, and the container is then measured as an
        // exact square of that side.
        int padding = (int) (min * 0.05f);
        this.mWidgetContainer.setPadding(padding, padding, padding, padding);
        this.mWidgetContainer.measure(View.MeasureSpec.makeMeasureSpec(min, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(min, View.MeasureSpec.EXACTLY));
    }

    @Override
    public final void onTimeChange() {
        if (this.clockUpdater != null && this.handler != null) {
            this.handler.post(this.clockUpdater);
            if (this.secondUpdater != null) {
                // The second updater is always removed first. If the centre check below fails, it
                // stays stopped until the next broadcast or visibility change.
                removeCallbacks(this.secondUpdater);
                int[] center = new int[2];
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
        // Minute ticks are handled exactly like time changes.
        onTimeChange();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        TaskRunnable taskRunnable = this.clockUpdater;
        Handler handler = this.handler;
        // On visible the attach work is repeated, with the same on-screen centre check before the
        // second updater restarts. For example, a centre at x = 1200 on a screen 1080 pixels wide
        // fails, and nothing is posted.
        if (visibility == View.VISIBLE) {
            if (taskRunnable != null && handler != null) {
                handler.post(this.clockUpdater);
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
            // Going gone drops the broadcast listener and the minute redraw. Invisible (4)
            // changes nothing.
            TimeChangeReceiver.unregister(this);
            handler.removeCallbacks(this.clockUpdater);
            if (this.secondUpdater != null) {
                removeCallbacks(this.secondUpdater);
            }
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public final void removeSecondUpdate() {
        if (this.secondUpdater != null) {
            // Only the second updater is stopped. clockUpdater and the broadcast registration are
            // left in place.
            removeCallbacks(this.secondUpdater);
        }
    }

    @Override
    public final void updateColorMode() {
        // super runs first, so setting mDark to true afterwards overrides whatever it chose. The
        // four images then get the same resources whatever the inherited colour mode was.
        super.updateColorMode();
        this.mDark = true;
        this.clockImage1.setImageResource(2131231009);
        this.clockImage2.setImageResource(2131231011);
        this.clockImage3.setImageResource(2131231013);
        this.clockImage4.setImageResource(2131231015);
    }
}
