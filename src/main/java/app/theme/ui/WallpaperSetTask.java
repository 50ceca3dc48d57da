/*
 * Sets the wallpaper shown in a WallpaperSetActivity. onPreExecute runs on the UI thread: it shows
 * the progress view, sends an event chosen by whether wallpaperUri is set, and takes the bitmap
 * from the image view. doInBackground crops and sets that bitmap, reports 1002 or 1001 through
 * loadListener, keeps a copy of the image and broadcasts an update.
 */
package app.theme.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.util.WallpaperUtils;
import com.model.creative.launcher.R;


public final class WallpaperSetTask extends AsyncTask<Void, Void, Boolean> {

    public final WallpaperSetActivity activity;
    public final Context context;
    public final int mode;
    /**
     * This is filled in onPreExecute and read in doInBackground, which AsyncTask always runs
     * afterwards.
     */
    public Bitmap bitmap = null;

    public WallpaperSetTask(WallpaperSetActivity activity, Context context, int mode) {
        this.activity = activity;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public Boolean doInBackground(Void... voidArr) {
        try {
            // The target is twice the display width by its height; for example, 1080x2340 gives
            // 2160x2340.
            PointF pointF = new PointF((float) (activity.mDisplayMetrics.widthPixels * 2), (float) activity.mDisplayMetrics.heightPixels);
            Bitmap createBitmap = WallpaperUtils.cropWallpaperBitmap(bitmap, pointF, null);
            WallpaperUtils.saveSuggestWallpaperDimension(activity);
            // Mode 3 makes two calls, first with 1 and then with 2; any other mode is passed
            // through unchanged.
            if (mode == 3) {
                WallpaperUtils.realSetWallpaper(activity, createBitmap, pointF, 1);
                WallpaperUtils.realSetWallpaper(activity, createBitmap, pointF, 2);
            } else {
                WallpaperUtils.realSetWallpaper(activity, createBitmap, pointF, mode);
            }

            // 1002 is sent before the image is kept and the broadcast goes out, so the success
            // toast can appear while that work still runs.
            if (activity.loadListener != null) {
                activity.loadListener.sendEmptyMessage(1002);
            }

            // A URI is cached as a file. Otherwise the cropped bitmap is saved under the wallpaper
            // data's name, and with neither nothing is kept.
            if (activity.wallpaperUri != null) {
                WallpaperSetActivity.cacheWallpaperFile(activity, activity.wallpaperUri);
            } else if (activity.mWallpaperData != null) {
                WallpaperSetActivity.saveWallpaperImage(createBitmap, activity.mWallpaperData.name);
            }
            Intent intent = new Intent("action_theme_install_update");
            intent.setPackage(activity.getPackageName());
            activity.sendBroadcast(intent);
            return Boolean.TRUE;
        } catch (OutOfMemoryError th) {
            // On OutOfMemoryError a garbage collection is requested, and then the failure code
            // 1001 is sent.
            System.gc();
            th.printStackTrace();
            if (activity.loadListener != null) {
                activity.loadListener.sendEmptyMessage(1001);
            }
            return Boolean.FALSE;
        } catch (Exception e) {
            e.printStackTrace();
            // loadListener is not null-checked here as it is above.
            activity.loadListener.sendEmptyMessage(1001);
            return Boolean.FALSE;
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        activity.findViewById(R.id.progress).setVisibility(View.VISIBLE);
        //主题内壁纸
        if (activity.wallpaperUri == null) {
            MobclickThemeReceiver.sendMainProcessEvent(activity.getApplicationContext(), "theme_wallpaper_click_set_wallpaper");
        } else {//我的壁纸
            MobclickThemeReceiver.sendMainProcessEvent(activity.getApplicationContext(), "theme_mine_click_set_wallpaper");
        }
        try {
            // A missing drawable, or one that is not a BitmapDrawable, throws here and is only
            // logged, leaving bitmap null.
            bitmap = ((BitmapDrawable) activity.mWallpaperImageView.getDrawable()).getBitmap();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
    }
}
