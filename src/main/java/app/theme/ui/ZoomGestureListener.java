/*
 * Applies pinch zoom to a TransformSetImageView. Each scale event multiplies the view's image
 * matrix by the incremental scale factor around the gesture's focus point, sets the matrix and
 * redraws.
 */
package app.theme.ui;

import android.view.ScaleGestureDetector;

import com.welrovan.theme.store.TransformSetImageView;

public final class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final TransformSetImageView imageView;

    public ZoomGestureListener(TransformSetImageView transformSetImageView) {
        imageView = transformSetImageView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        detector.getScaleFactor();
        // The factor is relative to the previous event, so the scaling accumulates: two events of
        // 1.1 give 1.21 in total. The scale has no bounds.
        imageView.imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        imageView.setImageMatrix(imageView.imageMatrix);
        imageView.invalidate();
        // Returning true consumes the event, so the next factor is measured from this one.
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
    }
}
