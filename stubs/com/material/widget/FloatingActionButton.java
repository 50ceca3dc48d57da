// Stand-in for the floating action button of the small material widget library that no registry
// serves (see Switch): an image button that the menu shows (f) and hides (c).
package com.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hides the button. */
    public void c() {
        setVisibility(INVISIBLE);
    }

    /** Shows the button. */
    public void f() {
        setVisibility(VISIBLE);
    }
}
