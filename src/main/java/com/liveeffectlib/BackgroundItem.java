package com.liveeffectlib;

import android.net.Uri;

/**
 * The picture behind a wallpaper's effects. When GL effects (particles, waves, parallax, ...)
 * share the wallpaper, the background is drawn with them through GL; otherwise on the canvas.
 */
public class BackgroundItem extends JalraRoItem {
    public String imagePath;
    public Uri imageUri;
    public final boolean useGl;
    /** How the background moves with the device (0 stays still). */
    public int bgEffect;

    public BackgroundItem(String imagePath, boolean useGl) {
        super("background");
        this.imagePath = imagePath;
        this.useGl = useGl;
    }
}
