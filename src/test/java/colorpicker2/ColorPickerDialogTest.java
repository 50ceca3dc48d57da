/*
 * Shows the picker dialog with the standard palette in four columns and taps one swatch. It then
 * opens new dialog instances to check that picks come back as recents, newest first. Because every
 * dialog is a new object, the recents must outlive any single dialog.
 */
package colorpicker2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.os.Looper;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Tapping a swatch hands its colour to the caller, and the picks come back newest first as recents. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {
    /**
     * Last colour the dialog under test passed to its listener.
     */
    private int picked;

    private ColorPickerDialog show(Activity activity) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        dialog.colors = ColorPickerDialog.PALETTE_COLORS;
        dialog.columns = 4;
        dialog.listener = color -> picked = color;
        dialog.show(activity.getFragmentManager(), "picker");
        // Committing the transaction now makes the dialog's views exist when show returns, before
        // any test touches colorPalette.
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void pickedSwatchReachesListenerAndRecents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColorPickerDialog first = show(activity);
        // the sixth swatch: second row, second column
        ((android.view.ViewGroup) first.colorPalette.getChildAt(1)).getChildAt(1).performClick();
        // The expected value is the sixth entry of PALETTE_COLORS, reached only if the palette
        // lays out four swatches per row.
        assertEquals(0xFFE91E63, picked);
        shadowOf(Looper.getMainLooper()).idle();

        ColorPickerDialog second = show(activity);
        // Calling onColorSelected directly records black as a pick without a tap.
        second.onColorSelected(Color.BLACK);
        ColorPickerDialog third = show(activity);
        // Black was picked last, so it comes first, before the earlier swatch.
        assertArrayEquals(new int[]{Color.BLACK, 0xFFE91E63}, third.recentColors);
    }
}
