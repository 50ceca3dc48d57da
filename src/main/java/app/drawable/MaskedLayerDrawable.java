package app.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.icon.IconShape;

/**
 * A background and a foreground layer drawn through the outline of the chosen icon shape, like an
 * adaptive icon; AdaptiveIconBitmaps draws one to make the shape's shadow.
 */
public class MaskedLayerDrawable extends Drawable implements Drawable.Callback {
    /** The shape whose outline masks the layers. */
    public static IconShape maskShape = IconShape.DEFAULT;
    /** The current mask outline in its 100 x 100 box, shared by all instances. */
    public static Path sharedMaskPath = new Path();

    public final LayerState layerState = new LayerState();
    public boolean layersInitialized;
    public Bitmap cachedMask;
    /** This drawable's mask outline in the 100 x 100 box; scaled to the bounds when they change. */
    public Path maskPath;
    private final Path boundsMask = new Path();

    public MaskedLayerDrawable(Drawable background, Drawable foreground) {
        setLayer(0, background);
        setLayer(1, foreground);
        maskPath = buildMaskPath();
    }

    private void setLayer(int index, Drawable drawable) {
        if (drawable == null) {
            return;
        }
        ChildDrawable child = new ChildDrawable(layerState.density);
        child.drawable = drawable;
        drawable.setCallback(this);
        layerState.children[index] = child;
    }

    public static Path buildMaskPath() {
        return (maskShape == null ? IconShape.DEFAULT : maskShape).toPath();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        updateLayerBounds(bounds);
    }

    /** Gives every layer these bounds and scales the mask outline to them. */
    public void updateLayerBounds(Rect bounds) {
        for (ChildDrawable child : layerState.children) {
            if (child != null && child.drawable != null) {
                child.drawable.setBounds(bounds);
            }
        }
        boundsMask.reset();
        if (maskPath != null) {
            Matrix matrix = new Matrix();
            matrix.setScale(bounds.width() / 100f, bounds.height() / 100f);
            matrix.postTranslate(bounds.left, bounds.top);
            maskPath.transform(matrix, boundsMask);
        }
        cachedMask = null;
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(boundsMask);
        for (ChildDrawable child : layerState.children) {
            if (child != null && child.drawable != null) {
                child.drawable.draw(canvas);
            }
        }
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        for (ChildDrawable child : layerState.children) {
            if (child != null && child.drawable != null) {
                child.drawable.setAlpha(alpha);
            }
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (ChildDrawable child : layerState.children) {
            if (child != null && child.drawable != null) {
                child.drawable.setColorFilter(colorFilter);
            }
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
