/*
 * Glide target that handles a loaded bitmap for the activity's current wallpaper item. It resolves
 * a thumbnail directory for the item, writes the bitmap there as a cropped preview, and then saves
 * the item through WallpaperEffects.saveMineWallpaper.
 */
package app.preview;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.Bitmap;

import com.liveeffectlib.preview.PreviewActivity;

import app.livewallpaper.WallpaperEffects;

public final class PreviewBitmapTarget extends CustomTarget<Bitmap> {
    public final PreviewActivity activity;

    public PreviewBitmapTarget(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        PreviewActivity previewActivity = this.activity;
        // thumbDir is set on the item before saving, so the saved item carries the path the
        // preview was just written to.
        previewActivity.wallpaperItem.thumbDir = WallpaperEffects.getThumbDir(previewActivity, previewActivity.wallpaperItem.name);
        WallpaperEffects.saveCroppedPreview(bitmap, previewActivity.wallpaperItem.thumbDir);
        WallpaperEffects.saveMineWallpaper(previewActivity, previewActivity.wallpaperItem);
    }

    @Override
    public final void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
    }
}
