/*
 * Sets the system wallpaper from an image file in the background for ThemeDownloadActivity.
 * doInBackground decodes the file named by the first parameter, crops it to the suggested
 * wallpaper size from WallpaperUtils, applies it, and saves the suggested dimensions.
 * onPostExecute then closes the activity's apply dialog. Both steps do nothing once the weakly
 * held activity is gone or finishing.
 */
package app.theme.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.util.WallpaperUtils;

import java.lang.ref.WeakReference;

public final class WallpaperSetTask2 extends AsyncTask<String, String, Void> {
    /**
     * The weak reference keeps the running task from holding a closed activity in memory.
     */
    public final WeakReference<ThemeDownloadActivity> activityRef;

    public WallpaperSetTask2(ThemeDownloadActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public final Void doInBackground(String... params) {
        ThemeDownloadActivity activity = this.activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            String wallpaperPath = params[0];
            Bitmap bitmap = null;
            try {
                // Decode errors, including running out of memory, leave bitmap null, so no
                // wallpaper is set; the dialog is still dismissed afterwards.
                bitmap = BitmapFactory.decodeFile(wallpaperPath);
            } catch (OutOfMemoryError | Exception ignored) {
            }

            if (bitmap != null) {
                PointF pointF = WallpaperUtils.getWallpaperSuggest(activity.getResources(),
                        (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE));
                // The crop, the applied wallpaper and both saved size records all use the same
                // suggested point.
                Bitmap cropWallpaperBitmap = WallpaperUtils.cropWallpaperBitmap(bitmap, pointF, null);
                WallpaperUtils.realSetWallpaper(activity, cropWallpaperBitmap, pointF);
                WallpaperUtils.saveSpecialSuggestWallpaperDimension(activity, wallpaperPath, pointF);
                WallpaperUtils.saveSuggestWallpaperDimension(activity);
            }
        }

        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        ThemeDownloadActivity activity = this.activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            int infoAutoScrollDuration = ThemeDownloadActivity.INITIAL_COUNT;
            activity.dismissApplyDialog();
            super.onPostExecute(result);
        }
    }
}
