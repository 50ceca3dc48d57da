package app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.databinding.ImagePairBinding;
import app.image.target.ViewLoadTarget;
import app.image.transition.LoadTransition;

/**
 * Load target that puts the loaded drawable behind the title text of an ImagePairBinding row.
 */
public final class ItemBackgroundTarget extends ViewLoadTarget {
    public final ImagePairBinding binding;

    public ItemBackgroundTarget(ImagePairBinding imagePairBinding, TextView gradientColor) {
        super(gradientColor);
        this.binding = imagePairBinding;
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
