/*
 * Takes the color chosen in a picker and writes it into either the secondary or the primary color
 * field of the EditActivity given at construction, depending on index.
 */
package app.listeners;

import colorpicker.OnColorSelectedListener;

import com.liveeffectlib.edit.EditActivity;

public final class ColorPickerCallback implements OnColorSelectedListener {
    public final EditActivity activity;
    /**
     * Only the value 1 selects secondaryColor; every other value selects primaryColor.
     */
    public final int index;

    public ColorPickerCallback(EditActivity editActivity, int index) {
        this.activity = editActivity;
        this.index = index;
    }

    @Override
    public final void onColorSelected(int color) {
        // Both paths store the color.
        if (this.index == 1) {
            activity.secondaryColor = color;
            return;
        }
        activity.primaryColor = color;
    }
}
