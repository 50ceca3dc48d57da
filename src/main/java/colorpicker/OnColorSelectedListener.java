/*
 * Callback that takes a picked color as an ARGB int.
 */
package colorpicker;

public interface OnColorSelectedListener extends colorpicker2.ColorSelectedListener {
   void onColorSelected(int color);
}
