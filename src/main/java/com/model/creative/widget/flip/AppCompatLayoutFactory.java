/*
 * Routes view creation through the held AppCompatViewInflater, so views inflated through this
 * factory come back as their AppCompat versions where the inflater provides them.
 */
package com.model.creative.widget.flip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatViewInflater;

import com.model.creative.launcher.Utilities;

import app.core.FeatureFlags;

public final class AppCompatLayoutFactory implements LayoutInflater.Factory2 {

    public AppCompatLayoutFactory(AppCompatViewInflater viewInflater) {
        this.viewInflater = viewInflater;
    }

    public final AppCompatViewInflater viewInflater;

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // In the AppCompatViewInflater argument order the flags are inheritContext false,
        // readAndroidTheme only below Lollipop, readAppTheme true and wrapContext true. Context
        // themes from the attributes are applied without inheriting the parent's context.
        return viewInflater.createView(parent, name, context, attrs,
                false, !FeatureFlags.ATLEAST_LOLLIPOP, true, true);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // This overload has no parent view, so null is passed with the same flags.
        return viewInflater.createView(null, name, context, attrs,
                false, !Utilities.ATLEAST_LOLLIPOP, true, true);
    }
}
