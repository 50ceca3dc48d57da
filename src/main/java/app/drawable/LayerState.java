package app.drawable;

import android.util.DisplayMetrics;

/** The layers of a MaskedLayerDrawable (0 background, 1 foreground) and what is known of them. */
public final class LayerState {
    public final ChildDrawable[] children = new ChildDrawable[2];
    public int density = DisplayMetrics.DENSITY_DEFAULT;
    public int changingConfigurations;
    public boolean opacityChecked;
    public boolean statefulChecked;
}
