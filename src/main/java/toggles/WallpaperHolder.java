package toggles;

import android.widget.ImageView;

/**
 * A Bluetooth toggle's icon: ActionReceiver kind 4 shows iconIds[1] while Bluetooth is on and
 * iconIds[0] while it is off or missing.
 */
public final class WallpaperHolder {
    public final ImageView icon;
    public final int[] iconIds;

    public WallpaperHolder(ImageView icon, int[] iconIds) {
        this.icon = icon;
        this.iconIds = iconIds;
    }
}
