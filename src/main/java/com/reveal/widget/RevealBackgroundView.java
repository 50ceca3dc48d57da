package com.reveal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The plain view behind the drawer's reveal animation; the launcher shows or hides it. */
public class RevealBackgroundView extends View {
    public RevealBackgroundView(Context context) {
        super(context);
    }

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
