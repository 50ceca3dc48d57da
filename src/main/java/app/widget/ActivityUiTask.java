package app.widget;

import com.model.creative.widget.clock.ClockView;

/**
 * The app's Runnable whose kind picks the job; target is the object it works on. Kind 9 is the
 * clock widget's second tick: it redraws the hands and comes back a second later, until the view
 * drops its callbacks. The other kinds (7, 10 to 13, 15, 17) belong to their parts.
 */
public final class ActivityUiTask implements Runnable {
    public final Object target;
    public final int kind;

    public ActivityUiTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9: {
                ClockView clockView = (ClockView) target;
                if (clockView.handler != null && clockView.updateTask != null) {
                    clockView.handler.post(clockView.updateTask);
                }
                clockView.postDelayed(this, 1000L);
                return;
            }
            default:
                throw new IllegalStateException("no job for kind " + kind);
        }
    }
}
