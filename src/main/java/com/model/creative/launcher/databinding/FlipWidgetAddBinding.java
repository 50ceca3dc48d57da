/*
 * Abstract typed binding for the flip_widget_add layout that exposes its LinearLayout as bg and
 * offers an inflate helper using the default binding component.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FlipWidgetAddBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout bg;
    public static final int LOCAL_FIELD_COUNT = 0;

    public FlipWidgetAddBinding(Object _bindingComponent, View _root
        , android.widget.LinearLayout bg
    ) {
        super(_bindingComponent, _root, 0);
        // bg is final and set once here; FlipWidgetAddBindingImpl passes slot 1 of its mapped
        // views.
        this.bg = bg;
    }

    public static FlipWidgetAddBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.model.creative.launcher.R.layout.flip_widget_add, root,
            attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
