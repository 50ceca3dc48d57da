package app.launcher.model;

import android.content.ComponentName;
import android.graphics.Bitmap;

/**
 * An app shown in the theme preview: its component, label and icon.
 */
public class AppItem {
    public ComponentName componentName;
    public String title;
    public Bitmap icon;
    // The icon drawn through the current icon theme, set by the shape picker.
    public Bitmap themedIcon;
}
