/*
 * Declares the base binding for a widget layout with four numbered clock groups, 16 views in all.
 * Each group is a FrameLayout container with hour, minute and second ImageViews. The constructor
 * stores each view a subclass passes in as a final non-null field and passes 0 to the base as its
 * observable field count. Unlike the 4x2 binding, it declares no LOCAL_FIELD_COUNT constant and
 * has no dial, offset text or parent fields.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ClockWidgetIos4x4Binding extends ViewDataBinding {

    /**
     * @param bindingComponent The binding component (or null).
     * @param root The root view of this binding.
     */
    public ClockWidgetIos4x4Binding(Object bindingComponent, View root, android.widget.ImageView clockHour1, android.widget.ImageView clockHour2, android.widget.ImageView clockHour3, android.widget.ImageView clockHour4, android.widget.ImageView clockMinute1, android.widget.ImageView clockMinute2, android.widget.ImageView clockMinute3, android.widget.ImageView clockMinute4, android.widget.ImageView clockSecond1, android.widget.ImageView clockSecond2, android.widget.ImageView clockSecond3, android.widget.ImageView clockSecond4, android.widget.FrameLayout iosClockContainer1, android.widget.FrameLayout iosClockContainer2, android.widget.FrameLayout iosClockContainer3, android.widget.FrameLayout iosClockContainer4) {
        // Parameter order is all four hours, then all four minutes, then all four seconds, then
        // the four containers. Because neighbouring parameters share a type, a misordered caller
        // still compiles.
        super(bindingComponent, root, 0);
        this.clockHour1 = clockHour1;
        this.clockHour2 = clockHour2;
        this.clockHour3 = clockHour3;
        this.clockHour4 = clockHour4;
        this.clockMinute1 = clockMinute1;
        this.clockMinute2 = clockMinute2;
        this.clockMinute3 = clockMinute3;
        this.clockMinute4 = clockMinute4;
        this.clockSecond1 = clockSecond1;
        this.clockSecond2 = clockSecond2;
        this.clockSecond3 = clockSecond3;
        this.clockSecond4 = clockSecond4;
        this.iosClockContainer1 = iosClockContainer1;
        this.iosClockContainer2 = iosClockContainer2;
        this.iosClockContainer3 = iosClockContainer3;
        this.iosClockContainer4 = iosClockContainer4;
    }
    /**
     * Hour images for clocks 1 to 4, indexed by the trailing digit.
     */
    @NonNull
    public final android.widget.ImageView clockHour1;
    @NonNull
    public final android.widget.ImageView clockHour2;
    @NonNull
    public final android.widget.ImageView clockHour3;
    @NonNull
    public final android.widget.ImageView clockHour4;
    @NonNull
    public final android.widget.ImageView clockMinute1;
    @NonNull
    public final android.widget.ImageView clockMinute2;
    @NonNull
    public final android.widget.ImageView clockMinute3;
    @NonNull
    public final android.widget.ImageView clockMinute4;
    @NonNull
    public final android.widget.ImageView clockSecond1;
    @NonNull
    public final android.widget.ImageView clockSecond2;
    @NonNull
    public final android.widget.ImageView clockSecond3;
    @NonNull
    public final android.widget.ImageView clockSecond4;
    /**
     * Containers for clocks 1 to 4, typed FrameLayout. The hour, minute and second images above
     * share their number.
     */
    @NonNull
    public final android.widget.FrameLayout iosClockContainer1;
    @NonNull
    public final android.widget.FrameLayout iosClockContainer2;
    @NonNull
    public final android.widget.FrameLayout iosClockContainer3;
    @NonNull
    public final android.widget.FrameLayout iosClockContainer4;
}
