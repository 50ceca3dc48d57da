package androidx.constraintlayout.helper.widget;

import app.widget2.CalendarWidget;

/**
 * (An R8-merged Runnable under an AndroidX name.) Kind 9 shows the calendar widget's freshly loaded
 * events. Other kinds belong to their parts.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9: {
                CalendarWidget widget = (CalendarWidget) target;
                widget.eventAdapter.notifyDataSetChanged();
                widget.requestLayout();
                return;
            }
            default:
                throw new IllegalStateException("no job for kind " + kind);
        }
    }
}
