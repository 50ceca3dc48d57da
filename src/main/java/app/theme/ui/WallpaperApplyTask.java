/*
 * Sets the device wallpaper from an image file. doInBackground decodes the path given to execute,
 * crops the bitmap to the size WallpaperUtils suggests, sets it and saves the suggested dimension.
 * onPostExecute then tells the owning view on the UI thread. Type 0 works for a MineThemeTabView
 * and closes its dialog; any other type works for a MineThemeView and calls onThemeApplied.
 */
package app.theme.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.welrovan.theme.store.MineThemeTabView;
import com.welrovan.theme.store.MineThemeView;
import com.welrovan.theme.store.TabView;
import com.welrovan.theme.store.util.WallpaperUtils;

public final class WallpaperApplyTask extends AsyncTask<String, Void, Void> {
    public final int type;
    public final TabView view;

    public WallpaperApplyTask(TabView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final Void doInBackground(String... result) {
        switch (type) {
            case 0: {
                // Only the first argument is read, so execute must be given at least one path.
                String oriPath = result[0];
                Bitmap oriBitmap = null;
                try {
                    // decodeFile gives null for an unreadable file, and an OutOfMemoryError or
                    // other exception while decoding is caught, leaving oriBitmap null.
                    oriBitmap = BitmapFactory.decodeFile(oriPath);
                } catch (OutOfMemoryError | Exception ignored) {
                }
                MineThemeTabView tabView = (MineThemeTabView) view;
                Resources resources = tabView.context.getResources();
                Context context = tabView.context;
                // WallpaperUtils computes the suggested size from the resources and window manager
                // before cropping, and the dimension is saved only after the wallpaper is set.
                PointF wallpaperSuggest = WallpaperUtils.getWallpaperSuggest(resources,
                        (WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
                WallpaperUtils.realSetWallpaper(context,
                        WallpaperUtils.cropWallpaperBitmap(oriBitmap, wallpaperSuggest, null), wallpaperSuggest);
                WallpaperUtils.saveSuggestWallpaperDimension(context);
                return null;
            }
            default: {
                String oriPath = result[0];
                Bitmap oriBitmap = null;
                try {
                    oriBitmap = BitmapFactory.decodeFile(oriPath);
                } catch (OutOfMemoryError | Exception ignored) {
                }
                // This branch sets the wallpaper only when decoding gave a bitmap; the view is
                // still told in onPostExecute either way.
                if (oriBitmap != null) {
                    MineThemeView themeView = (MineThemeView) view;
                    Resources resources = themeView.context.getResources();
                    Context context = themeView.context;
                    PointF wallpaperSuggest = WallpaperUtils.getWallpaperSuggest(resources,
                            (WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
                    WallpaperUtils.realSetWallpaper(context,
                            WallpaperUtils.cropWallpaperBitmap(oriBitmap, wallpaperSuggest, null), wallpaperSuggest);
                    WallpaperUtils.saveSuggestWallpaperDimension(context);
                }
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Void result) {
        // This runs on the UI thread after doInBackground, and the cast must match the view given
        // for this type.
        switch (type) {
            case 0: {
                ((MineThemeTabView) view).dismissDialog();
                break;
            }
            default: {
                ((MineThemeView) view).onThemeApplied();
                break;
            }
        }
        super.onPostExecute(result);
    }

}
