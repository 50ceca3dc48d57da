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
}
