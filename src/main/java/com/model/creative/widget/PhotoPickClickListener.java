/*
 * Click handler for a photo slideshow widget. With an empty path list, it opens the system
 * image-only picker through the launcher's registered result launcher. Otherwise it opens the last
 * saved image in an external viewer. A tap that has paths but no last saved path does nothing.
 */
package com.model.creative.widget;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.model.creative.launcher.Launcher;

import java.io.File;

import app.pager2.MediaPickerUtils;
import app.util5.AppUtils;
import app.widget2.GallerySlideshowWidget;

final public class PhotoPickClickListener implements View.OnClickListener
{
    public final GallerySlideshowWidget widget;

    public PhotoPickClickListener(GallerySlideshowWidget widget)
    {
        this.widget = widget;
    }

    @Override
    public final void onClick(View view) 
    {
        if (AppUtils.isEmptyCollection(widget.pathList))
        {
            Launcher launcher = widget.mLauncher;
            ActivityResultLauncher<PickVisualMediaRequest> osPhotoPick = launcher.osPhotoPick;
            if (osPhotoPick != null)
            {
                // The widget is stored only when a picker will actually open, unlike
                // GalleryPickClickListener, which stores it before checking the launcher.
                launcher.osPhotoWidget = widget;
                MediaPickerUtils.launchImagePicker(new PickVisualMediaRequest.Builder(),
                        ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE, osPhotoPick);
            }
            return;
        }

        if (!TextUtils.isEmpty(widget.lastSavedPath))
        {
            String filePath = widget.lastSavedPath;

            Intent photoPickerIntent = new Intent(Intent.ACTION_VIEW);
            // The saved file is exposed through the app's FileProvider authority so the viewer app
            // can open it as a content URI.
            Uri u = FileProvider.getUriForFile(widget.mLauncher, "com.model.creative.launcher.fileprovider", new File(filePath));
            photoPickerIntent.setDataAndType(u, "image/*");
            // setFlags makes the read grant on this URI the intent's only flag.
            photoPickerIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Any failure to start a viewer, such as no app handling images, is ignored silently.
            try {
                widget.mLauncher.startActivity(photoPickerIntent);
            }
            catch (Exception ignored) {
            }
        }
    }
}
