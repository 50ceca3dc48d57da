/*
 * Glide target that shows a loaded drawable in its image view. For the first page only, it passes
 * the bitmap and the pager's container to background work through AppUtils.runAsync.
 */
package app.gallery2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ironsource.ay;

import app.util.AppUtils;

public final class ThumbnailTarget extends DrawableImageViewTarget {
    public final ImagePagerAdapter adapter;
    public final int position;
    /**
     * The pager container, passed on together with the first page's bitmap.
     */
    public final ViewGroup container;

    public ThumbnailTarget(ImagePagerAdapter adapter, ImageView imageView, int position, ViewGroup container) {
        super(imageView);
        this.adapter = adapter;
        this.position = position;
        this.container = container;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // The image view shows the page first; then the first page's bitmap is handed on.
        super.onResourceReady(resource, transition);
        onResourceReady(resource);
    }

    public void onResourceReady(Drawable drawable) {
        // Only the first page's bitmap is handed on for background processing
        if (position == 0 && (drawable instanceof BitmapDrawable)) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            ViewGroup viewGroup = container;
            // Other drawable types are skipped, since only a BitmapDrawable yields a bitmap here.
            AppUtils.runAsync(new ay(this, 8, bitmap, viewGroup), null);
        }
    }
}
