package ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welrovan.theme.store.WallpaperCropperActivity;

/**
 * The online wallpaper of the cropper: once loaded it is scaled to the screen height and put
 * under the crop window.
 */
public final class WallpaperLoadListener extends CustomTarget<Drawable> {
    public final WallpaperCropperActivity activity;

    public WallpaperLoadListener(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        if (resource instanceof BitmapDrawable) {
            Bitmap bitmap = activity.scaleToScreen(((BitmapDrawable) resource).getBitmap());
            activity.bitmap = bitmap;
            activity.cropView.setBitmap(bitmap);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
