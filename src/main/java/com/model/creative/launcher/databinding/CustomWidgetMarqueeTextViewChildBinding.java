/*
 * Base binding for the marquee text view child layout, with no view fields. inflate builds it
 * through DataBindingUtil with the layout id and the default component.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CustomWidgetMarqueeTextViewChildBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Takes root before component, the reverse of the super call's order.
     */
    public CustomWidgetMarqueeTextViewChildBinding(View _root, Object _bindingComponent
    ) {
        super(_bindingComponent, _root, 0);
    }

    @androidx.annotation.NonNull
    public static CustomWidgetMarqueeTextViewChildBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.model.creative.launcher.R.layout.custom_widget_marquee_text_view_child, root,
            attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
