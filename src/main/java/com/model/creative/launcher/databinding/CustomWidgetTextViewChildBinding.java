/*
 * Abstract typed binding for the custom_widget_text_view_child layout. It exposes no view fields
 * and offers two inflate helpers that go through DataBindingUtil with the default binding
 * component, so callers get a typed binding instead of a raw View.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CustomWidgetTextViewChildBinding extends ViewDataBinding {
    /**
     * Matches the 0 passed to the super constructor: no observable fields are tracked.
     */
    public static final int LOCAL_FIELD_COUNT = 0;

    public CustomWidgetTextViewChildBinding(View _root, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
    }

    @androidx.annotation.NonNull
    public static CustomWidgetTextViewChildBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.model.creative.launcher.R.layout.custom_widget_text_view_child, root,
            attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static CustomWidgetTextViewChildBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned root is detached and gets no
        // layout params from a parent.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.model.creative.launcher.R.layout.custom_widget_text_view_child, null,
            false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
