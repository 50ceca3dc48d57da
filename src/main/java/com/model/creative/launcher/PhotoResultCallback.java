/*
 * Receives the list of picked photo Uris and passes it to the launcher's pending photo widget,
 * then clears that widget reference.
 */
package com.model.creative.launcher;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import java.util.List;

import app.util5.AppUtils;
public final class PhotoResultCallback implements ActivityResultCallback {
    public final Launcher launcher;

    public PhotoResultCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onActivityResult(Object o) {
        List<Uri> uris = (List<Uri>) o;
        Launcher launcher = this.launcher;
        // When the utility reports no Uris, nothing is saved and the pending widget stays set.
        if (AppUtils.isNotEmptyCollection(uris)) {
            android.support.v4.media.Outlines.ignore(uris);
            if (launcher.osPhotoWidget != null) {
                launcher.osPhotoWidget.saveSelectedUris(uris);
                // Clearing the reference means a second result cannot reach the same widget.
                launcher.osPhotoWidget = null;
            }
        }
    }
}
