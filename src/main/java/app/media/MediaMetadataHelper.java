/*
 * Static one-line wrappers over platform media, cursor and wallpaper calls, each with fixed keys
 * and defaults. Metadata reads return the given default when a key is absent. The two wallpaper
 * methods differ only in whether the built-in drawable is scaled to fit.
 */
package app.media;

import android.app.WallpaperManager;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.RemoteController;
import android.media.RemoteController.MetadataEditor;

public abstract class MediaMetadataHelper {

    public static void addStringValue(MatrixCursor.RowBuilder rowBuilder, String stringValue) {
        // Adds the value under the "string_value" column, so the cursor must have been created
        // with that column.
        rowBuilder.add("string_value", stringValue);
    }

    public static void seekRemoteTo(RemoteController remoteController, long pos) {
        remoteController.seekTo(pos);
    }

    public static String getTitle(MetadataEditor metaDataEditor) {
        // The default is the four-letter string "null", not a null reference, so callers checking
        // for null will not catch a missing title.
        return metaDataEditor.getString(MediaMetadataRetriever.METADATA_KEY_TITLE, "null");
    }

    public static String getArtist(MetadataEditor metaDataEditor) {
        // As with the title, a missing artist comes back as the string "null".
        return metaDataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ARTIST, "null");
    }

    public static void skipString(MetadataEditor metaDataEditor) {
        metaDataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ALBUM, "null");
    }

    public static long getDuration(MetadataEditor metaDataEditor) {
        // Returns -1 when the metadata has no duration.
        return metaDataEditor.getLong(MediaMetadataRetriever.METADATA_KEY_DURATION, -1L);
    }

    public static Bitmap getArtwork(MetadataEditor metaDataEditor, Bitmap default_) {
        return metaDataEditor.getBitmap(MetadataEditor.BITMAP_KEY_ARTWORK, default_);
    }

    public static Drawable getBuiltInWallpaper(WallpaperManager wallpaperManager, int width, int height) {
        // scaleToFit is false, and the 0.5 horizontal and vertical alignment centres the drawable
        // in the requested size.
        return wallpaperManager.getBuiltInDrawable(width, height, false, 0.5f, 0.5f);
    }

    public static Drawable getScaledBuiltInWallpaper(WallpaperManager wallpaperManager, int width, int height) {
        // Same centring as getBuiltInWallpaper, but with scaleToFit set to true.
        return wallpaperManager.getBuiltInDrawable(width, height, true, 0.5f, 0.5f);
    }
}
