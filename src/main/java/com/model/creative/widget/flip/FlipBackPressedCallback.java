/*
 * Back-press callback, enabled from construction, that hides the config sheet's widget container
 * and then unregisters itself.
 */
package com.model.creative.widget.flip;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

public final class FlipBackPressedCallback extends OnBackPressedCallback {

    public FlipBackPressedCallback(FlipWidgetConfigBottomSheet sheet) {
        super(true);
        this.sheet = sheet;
    }

    public final FlipWidgetConfigBottomSheet sheet;

    @Override
    public void handleOnBackPressed() {
        FlipWidgetConfigBottomSheet.getBinding(sheet).flipWidgetContainer.setVisibility(View.GONE);
        // Removing itself means a later back press goes to other callbacks or the default handling
        // instead of hiding the container again.
        remove();
    }
}
