/*
 * Glide target that sets a loaded drawable as the background of the title view in an
 * ImagePairBinding. Glide binds the request to the view passed to the constructor, while the
 * result goes to binding.title.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.databinding.ImagePairBinding;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ItemBackgroundTarget extends CustomViewTarget<TextView, Drawable> {
    public final ImagePairBinding binding;

    public ItemBackgroundTarget(ImagePairBinding imagePairBinding, TextView gradientColor) {
        super(gradientColor);
        this.binding = imagePairBinding;
    }

    @Override
    public final void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        this.binding.title.setBackgroundDrawable(drawable);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
    }

    /** Glide takes the drawable back: the title drops it and shows the placeholder instead. */
    @Override
    protected final void onResourceCleared(Drawable placeholder) {
        this.binding.title.setBackgroundDrawable(placeholder);
    }
}
