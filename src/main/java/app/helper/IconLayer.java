package app.helper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * One numbered layer of an icon theme (iconback/iconmask/iconupon N); IconThemeLoader builds them
 * from the appfilter and themes icons with the selected one.
 */
public class IconLayer {
    public Drawable back;
    public Drawable mask;
    public Drawable upon;

    /** Preview of the layer: its back with the upon drawn over it, else the mask alone. */
    public Drawable getDrawable() {
        if (back == null) {
            return upon != null ? upon : mask;
        }
        return upon == null ? back : new LayerDrawable(new Drawable[]{back, upon});
    }
}
