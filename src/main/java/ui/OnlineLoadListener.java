package ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welrovan.theme.store.WallpaperSetActivity;

/**
 * The full-size online wallpaper of the set screen: when it arrives the progress bar goes and the
 * image is saved under the wallpaper's name; a failed load only hides the progress bar.
 */
public final class OnlineLoadListener implements RequestListener<Drawable> {
    public final WallpaperSetActivity activity;

    public OnlineLoadListener(WallpaperSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        activity.myProgressBar.setVisibility(View.GONE);
        if (resource instanceof BitmapDrawable && activity.mWallpaperData != null) {
            final android.graphics.Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
            final String name = activity.mWallpaperData.name;
            new Thread(() -> WallpaperSetActivity.saveWallpaperImage(bitmap, name)).start();
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        activity.myProgressBar.setVisibility(View.GONE);
        return false;
    }
}
