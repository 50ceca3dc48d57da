package colorpicker;

/**
 * Callback receiving a chosen color as an ARGB int.
 */
public interface OnColorSelectedListener {
   void onColorSelected(int color);
}
