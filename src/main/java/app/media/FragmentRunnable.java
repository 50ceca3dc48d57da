package app.media;

import androidx.fragment.app.Fragment;

import app.pager2.ShapePickerFragment;

/**
 * The app's runnable whose kind picks the job; target is the fragment it works on. Kind 3 shows
 * the shape picker's redrawn preview icons.
 */
public final class FragmentRunnable implements Runnable {
    public final Fragment target;
    public final int kind;

    public FragmentRunnable(Fragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                ((ShapePickerFragment) target).getAdapter().notifyDataSetChanged();
                return;
            default:
                throw new IllegalStateException("no job for kind " + kind);
        }
    }
}
