/*
 * Receives the Uri picked from the gallery and hands it to the launcher's pending gallery widget.
 * It then clears that widget reference, so a later result cannot be delivered to the same widget.
 */
package com.model.creative.launcher;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

public final class GalleryResultCallback implements ActivityResultCallback {
    public final Launcher launcher;

    public GalleryResultCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onActivityResult(Object o) {
        Uri result = (Uri) o;
        Launcher launcher = this.launcher;
        // A null Uri leaves the pending gallery widget untouched.
        if (result != null) {
            result.toString();
            if (launcher.osGalleryWidget != null) {
                launcher.osGalleryWidget.onPhotoPicked(result);
                launcher.osGalleryWidget = null;
            }
        }
    }
}
