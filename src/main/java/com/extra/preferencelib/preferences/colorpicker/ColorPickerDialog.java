package com.extra.preferencelib.preferences.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jaredrummler.android.colorpicker.ColorPickerView;

/**
 * A dialog to pick one color (hue, saturation/value and, when shown, alpha) on the served
 * jaredrummler ColorPickerView; "OK" hands the color to colorListener.
 */
public class ColorPickerDialog extends AlertDialog {

    /** Hears the color picked. */
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    public final ColorPickerView pickerView;
    public OnColorChangedListener colorListener;
    /** Whether a hex entry is offered (this picker has none; kept for the callers' setting). */
    public boolean hexValueEnabled;

    /** style: the dialog theme's style (0: the default). */
    public ColorPickerDialog(Context context, int color, int style) {
        super(context, style);
        pickerView = new ColorPickerView(context);
        pickerView.setColor(color, false);
        setView(pickerView);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (DialogInterface d, int which) -> {
            if (colorListener != null) colorListener.onColorChanged(pickerView.getColor());
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface d, int which) -> d.dismiss());
    }

    public void setAlphaSliderVisible(boolean visible) {
        pickerView.setAlphaSliderVisible(visible);
    }

    public void setHexValueEnabled(boolean enabled) {
        hexValueEnabled = enabled;
    }
}
