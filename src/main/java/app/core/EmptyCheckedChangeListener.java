/*
 * Handles checked-state changes by doing nothing, whatever the button or its new state.
 */
package app.core;

import android.widget.CompoundButton;

public final class EmptyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

    }
}
