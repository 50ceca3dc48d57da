/*
 * Click handler for a single-photo gallery widget, with two paths. With no content URI yet, it
 * opens the system image-only media picker through the launcher's registered result launcher.
 * Otherwise it shows the chosen image in an external viewer. The widget is stored on the launcher
 * before the picker opens.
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
import app.widget2.GalleryPhotoWidget;

final public class GalleryPickClickListener implements View.OnClickListener
{
    public final GalleryPhotoWidget widget;

    public GalleryPickClickListener(GalleryPhotoWidget widget)
    {
        this.widget = widget;
    }

    @Override
    public final void onClick(View view) 
    {
        if (widget.contentUri == null)
        {
            Launcher launcher = widget.mLauncher;
            // This is set even when galleryPick is null, so the launcher holds this widget whether
            // or not a picker actually opens.
            launcher.osGalleryWidget = widget;
            ActivityResultLauncher<PickVisualMediaRequest> galleryPick = launcher.galleryPick;
            if (galleryPick != null)
            {
                MediaPickerUtils.launchImagePicker(new PickVisualMediaRequest.Builder(),
                        ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE, galleryPick);
            }
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);

        Uri u = widget.contentUri;
        // A stored file path takes priority over contentUri. The file is wrapped in a content URI
        // through the app's FileProvider authority, because a plain file path cannot be handed to
        // another app on newer Android.
        if (!TextUtils.isEmpty(widget.filePath))
        {
            File file = new File(widget.filePath);
            u = FileProvider.getUriForFile(widget.mLauncher, "com.model.creative.launcher.fileprovider", file);
        }

        intent.setDataAndType(u, "image/*");
        // Lets the receiving viewer read this one URI without holding a storage permission of its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try
        {
            widget.mLauncher.startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
