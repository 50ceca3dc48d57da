package app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.databinding.ImageTextBinding;
import app.image.target.ViewLoadTarget;
import app.image.transition.LoadTransition;

/**
 * Load target that puts the loaded drawable behind the title text of an ImageTextBinding row.
 */
public final class ViewBackgroundTarget extends ViewLoadTarget {
    public final ImageTextBinding binding;

    public ViewBackgroundTarget(ImageTextBinding imageTextBinding, TextView gradientColor) {
        super(gradientColor);
        this.binding = imageTextBinding;
    }

    @Override
    public final void onResourceReady(Object obj, LoadTransition transition) {
        // The load result is always treated as a Drawable; another type would throw
        // ClassCastException here.
        Drawable drawable = (Drawable) obj;
        this.binding.title.setBackgroundDrawable(drawable);
    }

    /**
     * A failed load leaves the title background as it was.
     */
    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
    }
}
