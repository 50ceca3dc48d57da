/*
 * Holds a configuration row's view binding so the adapter can reach the row's title, delete button
 * and preview frame.
 */
package com.model.creative.widget.flip;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.databinding.FlipWidgetConfigItemBinding;

public class ConfigItemViewHolder extends RecyclerView.ViewHolder {

    public FlipWidgetConfigItemBinding binding;

    /**
     * Leaves binding null, so code that reads binding needs the two-argument constructor.
     */
    public ConfigItemViewHolder(View itemView) {
        super(itemView);
    }

    public ConfigItemViewHolder(FlipWidgetConfigItemBinding binding, View itemView) {
        super(itemView);
        this.binding = binding;
    }
}
