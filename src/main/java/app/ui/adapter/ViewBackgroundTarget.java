/*
 * Glide target that sets a loaded drawable as the background of the title view in an
 * ImageTextBinding. Glide binds the request to the view passed to the constructor, while the
 * result goes to binding.title.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.databinding.ImageTextBinding;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ViewBackgroundTarget extends CustomViewTarget<TextView, Drawable> {
    public final ImageTextBinding binding;

    public ViewBackgroundTarget(ImageTextBinding imageTextBinding, TextView gradientColor) {
        super(gradientColor);
        this.binding = imageTextBinding;
    }

    @Override
    public final void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        this.binding.title.setBackgroundDrawable(drawable);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
    }

    /** Glide takes the drawable back: the title shows the placeholder as its background instead. */
    @Override
    protected final void onResourceCleared(Drawable placeholder) {
        this.binding.title.setBackgroundDrawable(placeholder);
    }
}
