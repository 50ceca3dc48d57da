/*
 * Inflates the colour picker's simple layout in a bare activity. It checks that typed hex text
 * sets the picker and the swatch, that empty text changes nothing, and that setColor writes the
 * colour back as hex.
 */
package com.liveeffectlib.colorpicker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;

import com.model.creative.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The colour dialogs' custom page: a typed hex colour moves the picker and the swatch, a set colour shows as hex. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerLayoutTest {
    @Test
    public void hexTextAndPickerStayInStep() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColorPickerLayout layout = (ColorPickerLayout) LayoutInflater.from(activity)
                .inflate(R.layout.colorpicker_simple_layout, null);

        // Six hex digits are read as an opaque colour, so "#FF4081" becomes 0xFFFF4081.
        layout.hexEdit.setText("#FF4081");
        assertEquals(0xFFFF4081, layout.colorPickerView.getColor());
        assertEquals(0xFFFF4081, layout.swatchDrawable.color);
        // Empty text is not a colour, so the picker keeps the last valid one.
        layout.hexEdit.setText("");
        assertEquals(0xFFFF4081, layout.colorPickerView.getColor());

        layout.setColor(0xFF00FF00);
        // The colour is shown as #RRGGBB with no alpha: 0xFF00FF00 shows as "#00FF00".
        assertEquals("#00FF00", layout.hexEdit.getText().toString());
        assertEquals(0xFF00FF00, layout.color);
    }
}
