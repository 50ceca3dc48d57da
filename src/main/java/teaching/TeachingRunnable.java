package teaching;

import com.model.creative.blurfilter.TeachingView;

/**
 * A step of the gesture-teaching overlay posted on its view; kind picks the job. Kind 1 (the
 * overlay's mhideRunnable) tears the overlay down.
 */
public final class TeachingRunnable implements Runnable {
    public final TeachingView target;
    public final int kind;

    public TeachingRunnable(TeachingView target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                target.hideTeachingView();
                return;
            default:
                throw new IllegalStateException("no job for kind " + kind);
        }
    }
}
