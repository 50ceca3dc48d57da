/*
 * Base binding for the text clock child layout, with no view fields. inflate builds it through
 * DataBindingUtil using the layout id and the default component.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CustomWidgetTextClockChildBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Takes root before component, the reverse of ViewDataBinding's order, which the super call
     * swaps back.
     */
    public CustomWidgetTextClockChildBinding(View _root, Object _bindingComponent
    ) {
        super(_bindingComponent, _root, 0);
    }

    @androidx.annotation.NonNull
    public static CustomWidgetTextClockChildBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root supplies layout params, and the view is added to it only when attachToRoot is true
        // and root is non-null.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.model.creative.launcher.R.layout.custom_widget_text_clock_child, root,
            attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
