/*
 * Exposes a TransformSetImageView's scrollRatio as a Float property named "progress", so an
 * ObjectAnimator can read and drive it.
 */
package app.theme.ui;

import android.util.Property;

import com.welrovan.theme.store.TransformSetImageView;

public final class ProgressProperty extends Property {
    public ProgressProperty() {
        super(Float.class, "progress");
    }

    @Override
    public final Object get(Object o) {
        TransformSetImageView v = (TransformSetImageView) o;
        Float val = v.scrollRatio;
        return val;
    }

    @Override
    public final void set(Object o, Object value) {
        TransformSetImageView v = (TransformSetImageView) o;
        Float progress = (Float) value;
        // Writes go through applyScrollRatio, while reads take the scrollRatio field directly.
        v.applyScrollRatio(progress.floatValue());
    }
}
