package androidx.appcompat.widget;

import app.clock.ImageClockWidget;
import com.model.creative.widget.clock.ClockView;

/**
 * The app's Runnable whose kind picks the job (an R8-merged class under an AndroidX name); target
 * is the object it works on. Kinds 21 and 22 start a clock widget's second ticks, posted two
 * seconds after the widget is attached. The other kinds (2, 19) belong to their parts.
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 21: {
                ClockView clockView = (ClockView) target;
                if (clockView.tickTask != null) {
                    clockView.post(clockView.tickTask);
                }
                return;
            }
            case 22: {
                ImageClockWidget widget = (ImageClockWidget) target;
                if (widget.secondUpdater != null) {
                    widget.post(widget.secondUpdater);
                }
                return;
            }
            default:
                throw new IllegalStateException("no job for kind " + kind);
        }
    }
}
