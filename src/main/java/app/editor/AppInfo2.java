/*
 * Holds one app's display label, package name and icon; the icon can be replaced later while label
 * and package stay fixed.
 */
package app.editor;

import android.graphics.drawable.Drawable;

public final class AppInfo2 {
    public Drawable icon;
    public final String label;
    public final String packageName;

    public AppInfo2(String labelStr, String packageNameStr, Drawable drawable) {
        this.icon = drawable;
        this.label = labelStr;
        this.packageName = packageNameStr;
    }
}
