package com.weather.widget;

import android.view.View;

/**
 * A pending long press on a view: posted as app.task.TaskRunnable case 2 when the press starts; it
 * long-clicks the view once if the press still holds (pressed tells it already fired).
 */
public final class LongPressChecker {
    public final View view;
    public boolean pressed;

    public LongPressChecker(View view) {
        this.view = view;
    }
}
