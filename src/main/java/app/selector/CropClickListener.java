/*
 * Prepares and launches an external crop for one grid image. It records the clicked position on
 * the activity and gives the crop item an output file named temp<position>.png. It then checks
 * that the source file exists and builds the crop intent from the activity's aspect values. The
 * crop item's path is assigned before the source check, so it is already set when a missing file
 * makes the method return early.
 */
package app.selector;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.util.AppUtils;

import com.gallery.imageselector.CropBitmapItem;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;

import java.io.File;

// Launches the system image-crop activity for the clicked image, asking for PNG output.
// An image without its own Uri is passed as a FileProvider content:// URI (API 24+)
// or a plain file:// URI.
public final class CropClickListener implements View.OnClickListener {
    /**
     * Adapter whose activity supplies the crop state, the aspect values and the context.
     */
    public final ImageAdapter adapter;
    public final int position;
    public final Image image;

    public CropClickListener(ImageAdapter adapter, int position, Image image) {
        this.adapter = adapter;
        this.position = position;
        this.image = image;
    }

    @Override
    public final void onClick(View v) {
        ImageAdapter owner = this.adapter;
        ImageSelectorActivity activity = owner.activity;
        int index = this.position;
        activity.cropPosition = index;

        java.io.File cacheDir = activity.getExternalCacheDir();
        // The default output folder is a temp folder inside the app's external cache directory.
        String cachePath = cacheDir.getAbsolutePath() + File.separator + "temp";
        // On API 30+ the temp files go to Download/<package name> instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
            cachePath = externalRoot + File.separator + "Download" + File.separator + activity.getPackageName();
        }

        // Each position gets its own output file, e.g. position 3 writes to temp3.png, so crops of
        // different images do not overwrite each other.
        String tempName = "temp" + index + ".png";
        ((CropBitmapItem) activity.cropItems.get(index)).path =
                cachePath + File.separator + tempName;

        Image img = this.image;
        Uri customUri = img.uri;
        String path = img.path;
        int aspectX = activity.aspectX;
        int aspectY = activity.aspectY;
        String outputPath = cachePath + File.separator + tempName;

        java.io.File dir = new File(cachePath);
        // Creates the output folder so the crop app has somewhere to write.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File src = new File(path);
        Toast errorToast;
        // A missing source file shows a toast and returns without starting the crop.
        if (!src.exists()) {
            errorToast = AppUtils.makeCompatToast(activity, 0, "image file not found");
            errorToast.show();
            return;
        }

        // The image's own Uri takes priority over one built from its path.
        android.net.Uri sourceUri = customUri;
        if (sourceUri == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sourceUri = FileProvider.getUriForFile(
                        activity, activity.getPackageName() + ".provider", src);
            } else {
                sourceUri = Uri.fromFile(src);
            }
        }

        Intent intent = new Intent("com.android.camera.action.CROP");
        // Grants the receiving app read and write access to the data URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        // The aspect numbers double as the requested output width and height.
        intent.putExtra("outputX", aspectX);
        intent.putExtra("outputY", aspectY);
        intent.putExtra("scale", true);
        intent.putExtra("output", Uri.fromFile(new File(outputPath)));
        intent.putExtra("outputFormat", "PNG");
        intent.resolveActivity(activity.getPackageManager());

        try {
            // Uses request code 1000. Any exception from the launch, such as no activity handling
            // the action, shows a toast instead.
            activity.startActivityForResult(intent, 1000);
        } catch (Exception e) {
            errorToast = AppUtils.makeCompatToast(activity, 1, "No app found");
            errorToast.show();
        }
    }
}
