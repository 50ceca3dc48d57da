/*
 * Base binding for a layout with no view fields. inflate builds it through DataBindingUtil using
 * the layout id and the default component.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CustomWidgetImageViewChildBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The root comes before the component here, and the two are swapped back in the super call.
     */
    public CustomWidgetImageViewChildBinding(View _root, Object _bindingComponent
    ) {
        super(_bindingComponent, _root, 0);
    }

    @androidx.annotation.NonNull
    public static CustomWidgetImageViewChildBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.model.creative.launcher.R.layout.custom_widget_image_view_child, root,
            attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
