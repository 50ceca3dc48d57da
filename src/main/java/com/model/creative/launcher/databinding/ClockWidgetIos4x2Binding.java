/*
 * Declares the base binding for a widget layout with four numbered clock groups under one parent
 * ConstraintLayout. Each group is made of a ConstraintLayout container, dial, hour, minute and
 * second ImageViews, and an offset TextView. A subclass finds the 25 views and passes them in, and
 * the constructor stores each as a final non-null field. LOCAL_FIELD_COUNT of 0 tells the base
 * that nothing here is observed.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ClockWidgetIos4x2Binding extends ViewDataBinding {
    /**
     * Matches the 0 passed to the base constructor, because the binding watches no observable
     * fields.
     */
    public static final int LOCAL_FIELD_COUNT = 0;

    /**
     * @param bindingComponent The binding component (or null).
     * @param root The root view of this binding.
     */
    public ClockWidgetIos4x2Binding(Object bindingComponent, View root, android.widget.ImageView clockDial1, android.widget.ImageView clockDial2, android.widget.ImageView clockDial3, android.widget.ImageView clockDial4, android.widget.ImageView clockHour1, android.widget.ImageView clockHour2, android.widget.ImageView clockHour3, android.widget.ImageView clockHour4, android.widget.ImageView clockMinute1, android.widget.ImageView clockMinute2, android.widget.ImageView clockMinute3, android.widget.ImageView clockMinute4, android.widget.ImageView clockSecond1, android.widget.ImageView clockSecond2, android.widget.ImageView clockSecond3, android.widget.ImageView clockSecond4, androidx.constraintlayout.widget.ConstraintLayout iosClockContainer1, androidx.constraintlayout.widget.ConstraintLayout iosClockContainer2, androidx.constraintlayout.widget.ConstraintLayout iosClockContainer3, androidx.constraintlayout.widget.ConstraintLayout iosClockContainer4, android.widget.TextView iosClockOffsetTv1, android.widget.TextView iosClockOffsetTv2, android.widget.TextView iosClockOffsetTv3, android.widget.TextView iosClockOffsetTv4, androidx.constraintlayout.widget.ConstraintLayout iosClockParent) {
        // Parameters are grouped by view kind, then by clock number 1 to 4, ending with the
        // parent. Callers must pass them in exactly that order, since every parameter of a kind
        // has the same type and a swap would still compile.
        super(bindingComponent, root, 0);
        this.clockDial1 = clockDial1;
        this.clockDial2 = clockDial2;
        this.clockDial3 = clockDial3;
        this.clockDial4 = clockDial4;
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
        this.iosClockOffsetTv1 = iosClockOffsetTv1;
        this.iosClockOffsetTv2 = iosClockOffsetTv2;
        this.iosClockOffsetTv3 = iosClockOffsetTv3;
        this.iosClockOffsetTv4 = iosClockOffsetTv4;
        this.iosClockParent = iosClockParent;
    }
    /**
     * Dial images for clocks 1 to 4. The digit in each name pairs it with the container, hour,
     * minute, second and offset views of the same number.
     */
    @NonNull
    public final android.widget.ImageView clockDial1;
    @NonNull
    public final android.widget.ImageView clockDial2;
    @NonNull
    public final android.widget.ImageView clockDial3;
    @NonNull
    public final android.widget.ImageView clockDial4;
    /**
     * Hour, minute and second images follow, four of each, numbered the same way as the dials.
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
     * Containers for clocks 1 to 4, typed as ConstraintLayout here, unlike the FrameLayout
     * containers of the 4x4 binding.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout iosClockContainer1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout iosClockContainer2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout iosClockContainer3;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout iosClockContainer4;
    /**
     * Offset text views for clocks 1 to 4, one per container.
     */
    @NonNull
    public final android.widget.TextView iosClockOffsetTv1;
    @NonNull
    public final android.widget.TextView iosClockOffsetTv2;
    @NonNull
    public final android.widget.TextView iosClockOffsetTv3;
    @NonNull
    public final android.widget.TextView iosClockOffsetTv4;
    /**
     * Parent of the four containers; in the concrete binding this is the inflated root itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout iosClockParent;
}
