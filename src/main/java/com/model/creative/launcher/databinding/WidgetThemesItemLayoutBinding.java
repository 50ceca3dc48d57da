/*
 * Declares the abstract binding for a widget-theme item, holding its two ImageViews: iv and
 * selected. The generated implementation passes in the views it finds by slot.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WidgetThemesItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iv;
    @NonNull
    public final android.widget.ImageView selected;
    /**
     * Passed to ViewDataBinding as the count of observable local fields, so this binding tracks
     * none.
     */
    public static final int defaultId = 0;

    public WidgetThemesItemLayoutBinding(Object _bindingComponent, View _root, android.widget.ImageView iv2
            , android.widget.ImageView selected2) {
        super(_bindingComponent, _root, defaultId);
        this.iv = iv2;
        this.selected = selected2;
    }

}
