package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes no views; the layout's root is a marquee text view.
 */
public abstract class CustomWidgetMarqueeTextViewChildBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public CustomWidgetMarqueeTextViewChildBinding(View _root, Object _bindingComponent
    ) {
        // Zero observable fields, in the base class's argument order.
        super(_bindingComponent, _root, 0);
    }
}
