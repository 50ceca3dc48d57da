/*
 * Declares the fourteen views of a color icon editing panel as final fields that a subclass fills
 * by position. They are two com.android.colorpicker views, eight RadioButtons, a RadioGroup, two
 * LinearLayouts and a HorizontalScrollView. bind attaches a binding to a view that was inflated
 * elsewhere. No observable local fields are tracked.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.colorpicker.ColorPickHueView;
import com.android.colorpicker.ColorPickSatView;

public abstract class ColorIconEditBottomLayoutBinding extends ViewDataBinding {
    /**
     * Zero here agrees with the 0 passed to the base constructor: both mean no observable fields
     * are tracked.
     */
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final com.android.colorpicker.ColorPickSatView alphaSeekbar;
    @NonNull
    public final LinearLayout colorContainer;
    @NonNull
    public final RadioGroup colorIconRadioGroup;
    @NonNull
    public final LinearLayout colorPickerView;
    @NonNull
    public final RadioButton colorfulIcon;
    @NonNull
    public final RadioButton darkIcon;
    @NonNull
    public final RadioButton defaultIcon;
    @NonNull
    public final RadioButton freshIcon;
    @NonNull
    public final HorizontalScrollView horizontalContainer;
    @NonNull
    public final com.android.colorpicker.ColorPickHueView hueSeekbar;
    @NonNull
    public final RadioButton macaronIcon;
    @NonNull
    public final RadioButton morandiIcon;
    @NonNull
    public final RadioButton rainbowIcon;
    @NonNull
    public final RadioButton unicolorIcon;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Parameters are matched purely by position, and eight of them share the RadioButton type.
     * Swapping two of them in a subclass call still compiles but binds the wrong buttons to the
     * named fields.
     */
    public ColorIconEditBottomLayoutBinding(Object _bindingComponent, View _root
        , ColorPickSatView alphaSeekbar
        , LinearLayout colorContainer
        , RadioGroup colorIconRadioGroup
        , LinearLayout colorPickerView
        , RadioButton colorfulIcon
        , RadioButton darkIcon
        , RadioButton defaultIcon
        , RadioButton freshIcon
        , HorizontalScrollView horizontalContainer
        , ColorPickHueView hueSeekbar
        , RadioButton macaronIcon
        , RadioButton morandiIcon
        , RadioButton rainbowIcon
        , RadioButton unicolorIcon
    ) {
        // The third argument is the number of observable local fields, here zero.
        super(_bindingComponent, _root, 0);
        this.alphaSeekbar = alphaSeekbar;
        this.colorContainer = colorContainer;
        this.colorIconRadioGroup = colorIconRadioGroup;
        this.colorPickerView = colorPickerView;
        this.colorfulIcon = colorfulIcon;
        this.darkIcon = darkIcon;
        this.defaultIcon = defaultIcon;
        this.freshIcon = freshIcon;
        this.horizontalContainer = horizontalContainer;
        this.hueSeekbar = hueSeekbar;
        this.macaronIcon = macaronIcon;
        this.morandiIcon = morandiIcon;
        this.rainbowIcon = rainbowIcon;
        this.unicolorIcon = unicolorIcon;
    }

    /** Binds an already inflated color_icon_edit_bottom_layout (its root carries the layout tag). */
    @NonNull
    public static ColorIconEditBottomLayoutBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, which is null unless one was set with
        // setDefaultComponent. The layout id passed here decides which binding class is built for
        // the view, and the result is cast to this type.
        return (ColorIconEditBottomLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                com.model.creative.launcher.R.layout.color_icon_edit_bottom_layout);
    }
}
