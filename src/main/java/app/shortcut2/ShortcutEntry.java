/*
 * Mutable shortcut record; toString returns the label, falling back to Object's default string
 * when the label is null.
 */
package app.shortcut2;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public final class ShortcutEntry {
    public Intent intent;
    public Drawable icon;
    public String label;
    public String name;

    public final String toString() {
        String str = label;
        if (str != null) { str.toString(); }
        return str != null ? str : super.toString();
    }
}
