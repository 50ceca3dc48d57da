/*
 * Static helpers that load two drawables from the app's resources with no theme, and write a media
 * item into a parcel.
 */
package app.widget;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.browse.MediaBrowser;
import android.os.Parcel;

import com.model.creative.launcher.R;

public abstract class ResourceHelper {
    public static Drawable getBackgroundDrawable(Resources resources) {
        return resources.getDrawable(R.drawable.error_background, null);
    }

    public static Drawable getPlaceholderDrawable(Resources resources) {
        return resources.getDrawable(R.drawable.no_image_placeholder, null);
    }

    public static void writeItemToParcel(MediaBrowser.MediaItem mediaItem, Parcel parcel) {
        // Zero passes no PARCELABLE_WRITE_* flags.
        mediaItem.writeToParcel(parcel, 0);
    }
}
