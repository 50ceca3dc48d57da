/*
 * A launcher widget host view that also carries a public reference to a FreeStyleWidget; the
 * two-argument constructor passes a default style of 0 on to the superclass.
 */
package com.model.creative.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.model.creative.launcher.LauncherKKWidgetHostView;

import app.freestyle.FreeStyleWidget;

public class FreeStyleWrapView extends LauncherKKWidgetHostView {
    public FreeStyleWidget freeStyleWidget;

    public FreeStyleWrapView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FreeStyleWrapView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }
}
