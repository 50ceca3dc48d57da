/*
 * Holds an activity result launcher and a gallery callback as public mutable fields that other
 * code sets and reads.
 */
package app.gallery;

import androidx.activity.result.ActivityResultLauncher;

import com.model.creative.launcher.widget.ComposeWidgetViewConfigGalleryClosure1x1;

public final class GalleryLaunchers {
    public ActivityResultLauncher resultLauncher;
    public ComposeWidgetViewConfigGalleryClosure1x1 galleryCallback;
}
