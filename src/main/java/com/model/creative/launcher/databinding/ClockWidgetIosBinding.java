/*
 * Exposes four ImageViews of a clock layout as final fields for callers. A subclass constructor
 * sets them once, supplying them by position.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ClockWidgetIosBinding extends ViewDataBinding {
    @NonNull
    public final ImageView clockDial;
    @NonNull
    public final ImageView clockHour;
    @NonNull
    public final ImageView clockMinute;
    @NonNull
    public final ImageView clockSecond;
    public ClockWidgetIosBinding(Object _bindingComponent, View _root
        , ImageView clockDial
        , ImageView clockHour
        , ImageView clockMinute
        , ImageView clockSecond
    ) {
        // The 0 tells ViewDataBinding to track no observable local fields.
        super(_bindingComponent, _root, 0);
        this.clockDial = clockDial;
        this.clockHour = clockHour;
        this.clockMinute = clockMinute;
        this.clockSecond = clockSecond;
    }
}
