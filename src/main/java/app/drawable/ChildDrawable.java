package app.drawable;

import android.graphics.drawable.Drawable;

/** One layer of a MaskedLayerDrawable: its drawable and the density it was made for. */
public final class ChildDrawable {
    public Drawable drawable;
    public final int density;

    public ChildDrawable(int density) {
        this.density = density;
    }
}
