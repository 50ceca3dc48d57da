/*
 * Keeps the target ImageView, optional mask and name so that a picked gallery image can be handed
 * to the host's applyGalleryImage on a TaskExecutor task; a null uri is ignored.
 */
package com.model.creative.launcher.widget

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

import app.core.TaskExecutor

class ComposeWidgetViewConfigGalleryClosure1x1(private val view: ComposeWidgetView, private val iv: ImageView, private val maskBitmap: Bitmap?, private val name: String) {
    fun onImagePicked(uri: Uri?) {
        if (uri != null) {
            TaskExecutor.execute { view.applyGalleryImage(uri, maskBitmap, name, iv) }
        }
    }
}
