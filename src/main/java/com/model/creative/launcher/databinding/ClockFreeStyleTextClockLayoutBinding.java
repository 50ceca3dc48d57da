/*
 * Declares the base binding for the free-style text clock layout. It exposes no view fields and
 * zero observable local fields, and the constructor passes that zero to ViewDataBinding as its
 * count.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ClockFreeStyleTextClockLayoutBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;

    /**
     * @param root The root view of this binding.
     * @param bindingComponent The binding component (or null).
     */
    public ClockFreeStyleTextClockLayoutBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
    }

    @androidx.annotation.NonNull
    public static ClockFreeStyleTextClockLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the layout through DataBindingUtil with its default component, which returns
        // the binding that matches the inflated root.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.model.creative.launcher.R.layout.clock_free_style_text_clock_layout, root,
            attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
