/*
 * Abstract typed binding for a layout of seven ShapeableImageView items, named as color items,
 * held in a ConstraintLayout. Callers reach the items through the numbered fields, which are set
 * once in the constructor. The inflate helper goes through DataBindingUtil with the default
 * component.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FlipWidgetItemEditLayoutBinding extends ViewDataBinding {
    @NonNull

    public final com.google.android.material.imageview.ShapeableImageView widgetConfigColorItem1;
    @NonNull

    public final com.google.android.material.imageview.ShapeableImageView widgetConfigColorItem2;
    @NonNull

    public final com.google.android.material.imageview.ShapeableImageView widgetConfigColorItem3;
    @NonNull

    public final com.google.android.material.imageview.ShapeableImageView widgetConfigColorItem4;
    @NonNull

    public final com.google.android.material.imageview.ShapeableImageView widgetConfigColorItem5;
    @NonNull

    public final com.google.android.material.imageview.ShapeableImageView widgetConfigColorItem6;
    @NonNull

    public final com.google.android.material.imageview.ShapeableImageView widgetConfigColorItem7;
    @NonNull

    public final androidx.constraintlayout.widget.ConstraintLayout widgetConfigColorLayout;
    public static final int LOCAL_FIELD_COUNT = 0;

    public FlipWidgetItemEditLayoutBinding(Object _bindingComponent, View _root
        , com.google.android.material.imageview.ShapeableImageView widgetConfigColorItem1
        , com.google.android.material.imageview.ShapeableImageView widgetConfigColorItem2
        , com.google.android.material.imageview.ShapeableImageView widgetConfigColorItem3
        , com.google.android.material.imageview.ShapeableImageView widgetConfigColorItem4
        , com.google.android.material.imageview.ShapeableImageView widgetConfigColorItem5
        , com.google.android.material.imageview.ShapeableImageView widgetConfigColorItem6
        , com.google.android.material.imageview.ShapeableImageView widgetConfigColorItem7
        , androidx.constraintlayout.widget.ConstraintLayout widgetConfigColorLayout
    ) {
        // 0 means no observable local fields, the same as LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.widgetConfigColorItem1 = widgetConfigColorItem1;
        this.widgetConfigColorItem2 = widgetConfigColorItem2;
        this.widgetConfigColorItem3 = widgetConfigColorItem3;
        this.widgetConfigColorItem4 = widgetConfigColorItem4;
        this.widgetConfigColorItem5 = widgetConfigColorItem5;
        this.widgetConfigColorItem6 = widgetConfigColorItem6;
        this.widgetConfigColorItem7 = widgetConfigColorItem7;
        // Parameter order matters because the subclass passes the items by position; swapping two
        // parameters would swap which view each field holds.
        this.widgetConfigColorLayout = widgetConfigColorLayout;
    }

    public static FlipWidgetItemEditLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the flip_widget_item_edit_layout id, and the result is cast to this type, so the id
        // must stay matched to this class.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.model.creative.launcher.R.layout.flip_widget_item_edit_layout, root,
            attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
