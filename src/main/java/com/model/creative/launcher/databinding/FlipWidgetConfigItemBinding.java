/*
 * Abstract typed binding for the flip_widget_config_item layout. It holds an item container,
 * delete and edit images, a preview frame and a title. The fields are final and filled once
 * through the constructor, in a parameter order the subclass must follow, and inflate goes through
 * DataBindingUtil with the default component.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FlipWidgetConfigItemBinding extends ViewDataBinding {
    @NonNull

    public final androidx.constraintlayout.widget.ConstraintLayout flipWidgetItem;
    @NonNull

    public final androidx.appcompat.widget.AppCompatImageView widgetDelete;
    @NonNull

    public final android.widget.ImageView widgetEdit;
    @NonNull

    public final com.model.creative.launcher.views.InterceptFrameLayout widgetPreview;
    @NonNull

    public final android.widget.TextView widgetTitle;
    public static final int LOCAL_FIELD_COUNT = 0;

    public FlipWidgetConfigItemBinding(Object _bindingComponent, View _root
        , androidx.constraintlayout.widget.ConstraintLayout flipWidgetItem
        , androidx.appcompat.widget.AppCompatImageView widgetDelete
        , android.widget.ImageView widgetEdit
        , com.model.creative.launcher.views.InterceptFrameLayout widgetPreview
        , android.widget.TextView widgetTitle
    ) {
        // The 0 is the count of observed local fields, matching LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.flipWidgetItem = flipWidgetItem;
        this.widgetDelete = widgetDelete;
        this.widgetEdit = widgetEdit;
        this.widgetPreview = widgetPreview;
        this.widgetTitle = widgetTitle;
    }

    public static FlipWidgetConfigItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The result is cast to this type, so the layout id here must stay
        // flip_widget_config_item; another layout's binding would fail the cast.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.model.creative.launcher.R.layout.flip_widget_config_item, root,
            attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
