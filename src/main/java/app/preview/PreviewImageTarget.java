/*
 * Glide target whose only job is to put a loaded bitmap into the activity's previewImage view. It
 * holds the activity for as long as the target itself lives.
 */
package app.preview;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.Bitmap;

import com.liveeffectlib.preview.PreviewActivity;

public final class PreviewImageTarget extends CustomTarget<Bitmap> {
    public final PreviewActivity activity;

    public PreviewImageTarget(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        this.activity.previewImage.setImageBitmap(bitmap);
    }

    /**
     * Clearing the request leaves the image view untouched.
     */
    @Override
    public final void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
    }
}
