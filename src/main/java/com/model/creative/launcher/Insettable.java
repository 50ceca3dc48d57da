package com.model.creative.launcher;

import android.graphics.Rect;

/** A view that moves its content out of the system bars' way when the window insets change. */
public interface Insettable {
    void setInsets(Rect insets);
}
