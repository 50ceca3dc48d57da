/*
 * Base binding for a text clock layout that keeps no view fields. It inflates the layout through
 * DataBindingUtil with the default component.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CustomTextClockLayoutBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Takes the root first and the component second, the reverse of ViewDataBinding's order, and
     * swaps them back in the super call.
     */
    public CustomTextClockLayoutBinding(View _root, Object _bindingComponent
    ) {
        super(_bindingComponent, _root, 0);
    }

    @androidx.annotation.NonNull
    public static CustomTextClockLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true and root is non-null, the inflated view is also added to root.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.model.creative.launcher.R.layout.custom_text_clock_layout, root,
            attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
