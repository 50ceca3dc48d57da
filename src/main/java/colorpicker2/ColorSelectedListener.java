/*
 * Callback that receives a chosen colour as an ARGB int.
 */
package colorpicker2;

public interface ColorSelectedListener {
    void onColorSelected(int color);

}
