/*
 * Click listener whose handler is empty, so a click it receives has no effect.
 */
package com.model.creative.launcher;

import android.view.View;

final class PageIndicatorClosure3 implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
