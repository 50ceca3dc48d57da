/*
 * Exposes a calendar layout's ConstraintLayout and RecyclerView as final fields. The layout is
 * inflated through DataBindingUtil, which creates the binding class registered for that layout id.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CustomCalendarLayoutBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final ConstraintLayout calendarContent;
    @NonNull
    public final RecyclerView calendarRv;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public CustomCalendarLayoutBinding(Object _bindingComponent, View _root
        , ConstraintLayout calendarContent
        , RecyclerView calendarRv
    ) {
        // Zero observable local fields are tracked, matching LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.calendarContent = calendarContent;
        this.calendarRv = calendarRv;
    }

    @androidx.annotation.NonNull
    public static CustomCalendarLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root supplies layout params for the inflated view, and when attachToRoot is true and
        // root is non-null the view is also added to root. With a null root, attachToRoot has no
        // effect.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.model.creative.launcher.R.layout.custom_calendar_layout, root,
            attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
