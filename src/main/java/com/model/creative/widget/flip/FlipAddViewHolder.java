/*
 * View holder for the add item, keeping its binding beside the root view that the base holder
 * gets.
 */
package com.model.creative.widget.flip;

import com.model.creative.launcher.databinding.FlipWidgetAddBinding;

public final class FlipAddViewHolder extends ConfigItemViewHolder {

    public FlipAddViewHolder(FlipWidgetAddBinding binding) {
        super(binding.getRoot());
        this.binding2 = binding;
    }

    public final FlipWidgetAddBinding binding2;
}
