/*
 * Gets a bitmap from a wallpaper cropper or set screen on a background thread, then either saves
 * it as a PNG in the cache directory or hands it to WallpaperManager with system and/or lock
 * flags. pickBitmap and doInBackground run off the main thread, and onPostExecute runs on the main
 * thread with their boolean result. Both doInBackground and onPostExecute test the cropper's
 * onlyCrop flag. A crop-only run therefore ends with a result code and finish, and never shows a
 * toast.
 */
package ui;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.Toast;

import com.model.creative.launcher.R;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Sets the wallpaper of the set screen or the cropper in the background. where: 1 the home
 * screen, 2 the lock screen, 3 both. A cropper opened only to crop (its onlyCrop) instead hands
 * the cropped image back to the set screen through the cache file temp_wallpaper.png.
 */
public final class SetWallpaperTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * Supplies the cache directory and the WallpaperManager context, and receives the toasts,
     * setResult and finish.
     */
    public final Activity activity;
    /**
     * Must be a WallpaperCropperActivity or a WallpaperSetActivity, because pickBitmap casts
     * anything that is not a cropper to WallpaperSetActivity.
     */
    public final Object source;
    /**
     * Only 1 and 2 are singled out, so any other value (0, 3, -1) sets both wallpapers.
     */
    public final int where;

    public SetWallpaperTask(Activity activity, Object source, int where) {
        this.activity = activity;
        this.source = source;
        this.where = where;
    }

    /**
     * For a set screen the bitmap is tried in this order: the crop result, then the image view's
     * bitmap field, then its drawable if it is a BitmapDrawable. A null return, for example from a
     * vector drawable, makes doInBackground report false.
     */
    private Bitmap pickBitmap() {
        if (source instanceof WallpaperCropperActivity) {
            return ((WallpaperCropperActivity) source).cropView.getCroppedImage();
        }
        WallpaperSetActivity setActivity = (WallpaperSetActivity) source;
        if (setActivity.cropBitmap != null) return setActivity.cropBitmap;
        if (setActivity.mWallpaperImageView.bitmap != null) return setActivity.mWallpaperImageView.bitmap;
        Drawable drawable = setActivity.mWallpaperImageView.getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Bitmap bitmap = pickBitmap();
        // No bitmap counts as a failure, so a set screen shows the try-again toast and a crop-only
        // cropper finishes with RESULT_CANCELED.
        if (bitmap == null) return false;
        try {
            // A crop-only cropper writes the same file name on every run, replacing the previous
            // image. The try-with-resources closes the stream before true is returned, so the file
            // is complete by the time onPostExecute finishes the activity.
            if (source instanceof WallpaperCropperActivity && ((WallpaperCropperActivity) source).onlyCrop) {
                try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "temp_wallpaper.png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                return true;
            }
            // For example, where 2 gives FLAG_LOCK alone, and where 3 ORs FLAG_SYSTEM and
            // FLAG_LOCK.
            int flags = where == 1 ? WallpaperManager.FLAG_SYSTEM
                    : where == 2 ? WallpaperManager.FLAG_LOCK
                    : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
            // The null crop hint applies the whole bitmap, and true allows the wallpaper to be
            // backed up.
            WallpaperManager.getInstance(activity).setBitmap(bitmap, null, true, flags);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        // This repeats doInBackground's onlyCrop test, so a crop-only run passes its success or
        // failure back as a result code instead of a toast.
        if (source instanceof WallpaperCropperActivity && ((WallpaperCropperActivity) source).onlyCrop) {
            activity.setResult(done ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
            activity.finish();
            return;
        }
        if (done) {
            Toast.makeText(activity, R.string.wallpaper_set_wallpaper_successfully, Toast.LENGTH_SHORT).show();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            Toast.makeText(activity, R.string.theme_set_wallpaper_try_again, Toast.LENGTH_SHORT).show();
        }
    }
}
