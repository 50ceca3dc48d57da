/*
 * Declares the base binding for a clock theme list layout, holding seven non-null views: a
 * color-adapt card with its switch, a title, a RecyclerView, a divider, and cancel and ok text
 * views. Subclasses pass in the views already found in the inflated tree, and the base stores each
 * one once as a final reference.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ClockThemeListViewBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.card.MaterialCardView adaptWallpaperColor;
    @NonNull
    public final android.widget.TextView cancel;
    @NonNull
    public final android.widget.TextView clockColorTitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView clockRvView;
    @NonNull
    public final android.view.View dividerLine;
    @NonNull
    public final android.widget.TextView ok;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat wallpaperColorSwitch;

    /**
     * @param bindingComponent The binding component (or null).
     * @param root The root view of this binding.
     */
    public ClockThemeListViewBinding(Object bindingComponent, View root, com.google.android.material.card.MaterialCardView adaptWallpaperColor, android.widget.TextView cancel, android.widget.TextView clockColorTitle, androidx.recyclerview.widget.RecyclerView clockRvView, android.view.View dividerLine, android.widget.TextView ok, androidx.appcompat.widget.SwitchCompat wallpaperColorSwitch) {
        // Passes 0 as the observable local field count, since no field here is watched, then
        // stores each view.
        super(bindingComponent, root, 0);
        this.adaptWallpaperColor = adaptWallpaperColor;
        this.cancel = cancel;
        this.clockColorTitle = clockColorTitle;
        this.clockRvView = clockRvView;
        this.dividerLine = dividerLine;
        this.ok = ok;
        this.wallpaperColorSwitch = wallpaperColorSwitch;
    }
}
