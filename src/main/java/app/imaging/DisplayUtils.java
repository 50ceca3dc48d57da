package app.imaging;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** The tile size for image sources: 512 on screens over 2048 px on a side, else 256. */
    public static int getIconSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels) > 2048 ? 512 : 256;
    }
}
