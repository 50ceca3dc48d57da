package app.gallery;

import androidx.activity.result.ActivityResultLauncher;

import com.model.creative.launcher.widget.ComposeWidgetView$configGallery$1$1;

/**
 * Holds a result launcher and its gallery callback; both fields start null.
 */
public final class GalleryLaunchers {
    public ActivityResultLauncher resultLauncher;
    public ComposeWidgetView$configGallery$1$1 galleryCallback;
}
