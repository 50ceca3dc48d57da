/*
 * Passes a palette pick on to the dialog, with the color's alpha channel replaced by the dialog's
 * current alpha field.
 */
package colorpicker;

import androidx.core.graphics.ColorUtils;

public final class AlphaColorForwarder implements OnColorSelectedListener {
   public final ColorPickerDialog dialog;

   public AlphaColorForwarder(ColorPickerDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onColorSelected(int color) {
      ColorPickerDialog target = this.dialog;
      target.onColorSelected(ColorUtils.setAlphaComponent(color, target.alpha));
   }
}
