/*
 * Holds fixed references to a label text view, an icon image view and a caption text view, set
 * once at construction.
 */
package app.launcher.click;

import android.widget.ImageView;
import android.widget.TextView;

public final class LabelIconHolder {
    public final TextView label;
    public final ImageView icon;
    public final TextView caption;

    public LabelIconHolder(TextView label, ImageView icon, TextView caption) {
        this.label = label;
        this.icon = icon;
        this.caption = caption;
    }
}
