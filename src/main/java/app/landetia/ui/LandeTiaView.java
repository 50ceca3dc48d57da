/*
 * Shows a photo inside a frame-widget item, first fetching the frame's resource when a frame bean
 * is set. With a bean, loadPhoto remembers the photo path, turns taps off and starts a download
 * into a per-resource folder; FrameDownloadCallback then posts a task back, and onFrameDownloaded
 * turns taps back on and decodes the remembered photo. Without a bean, loadPhoto clears both photo
 * slots and decodes the photo straight away. Photos are read by name from app-private file
 * storage.
 */
package app.landetia.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lib.request.Request;
import com.model.creative.launcher.R;
import com.dalnorio.lib.landetia.AddImageView;
import com.dalnorio.lib.landetia.LandeTiaBean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class LandeTiaView extends FrameLayout {

    public final Context context;

    public LandeTiaBean bean;
    public String imagePath;
    public final ImageView imageView;
    public int selectedImage = 0;
    public final int[] slotIds = {R.id.photo_slot_top, R.id.photo_slot_bottom};

    public int state = 0;

    public LandeTiaView(Context context) {
        super(context);
        this.context = context;
        // Read once at construction; it is 0 when the preference has never been written.
        selectedImage = context.getSharedPreferences("myPrefs",
                Context.MODE_PRIVATE).getInt("mWhichIMG2", 0);

        // attachToRoot is true so the inflated views become children of this view, which lets the
        // next findViewById find the image view.
        LayoutInflater.from(context).inflate(R.layout.frame_widget_item_layout, this, true);
        imageView = findViewById(R.id.imageView);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Depth-first walk; an AddImageView is added and its own children are not searched, while any
     * other ViewGroup is searched recursively.
     */
    public static void collectAddImageViews(ArrayList list, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AddImageView) {
                list.add((AddImageView) child);
            } else if (child instanceof ViewGroup) {
                collectAddImageViews(list, (ViewGroup) child);
            }
        }

    }

    public final void loadPhoto(String imagePath) {
        Context context = this.context;
        if (bean != null) {
            this.imagePath = imagePath;
            // Taps stay off until onFrameDownloaded sets the view clickable again.
            imageView.setClickable(false);
            String downloadUrl = bean.getDownload_url();
            // Takes the text between the last "/" and the last ".", so ".../frames/heart.zip"
            // gives "heart"; with no dot after the last slash the end index is below the start and
            // substring throws.
            String resourceId = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.lastIndexOf("."));
            // Files for "heart" land in <external files>/res/frame_widget/heart.
            String folderPath = new File(context.getExternalFilesDir(null), "res").getAbsolutePath() + "/frame_widget/" + resourceId;
            FrameDownloadCallback fileDestination = new FrameDownloadCallback(this);
            Request.Companion.downloadResource(context, downloadUrl, new File(folderPath), fileDestination);
            // The photo is not decoded on this path; onFrameDownloaded uses the imagePath stored
            // above.
            return;
        }
        // No frame bean: clear the slots and show the stored photo
        for (int slotId : slotIds) {
            ViewGroup photoSlot = findViewById(slotId);
            photoSlot.removeAllViews();
            photoSlot.setBackgroundDrawable(null);
        }
        findViewById(R.id.ratingBar).setBackgroundDrawable(null);
        imageView.setVisibility(VISIBLE);
        // Marks the view as having no added image before a photo may be set below.
        if (imageView instanceof AddImageView) {
            ((AddImageView) imageView).imageAdded = false;
        }

        // An empty path or the "photo_path_def" placeholder leaves the current bitmap in place.
        if (!TextUtils.isEmpty(imagePath) && !TextUtils.equals(imagePath, "photo_path_def")) {
            Bitmap sourceImage = null;
            // openFileInput takes a bare file name; on an IOException sourceImage stays null, so
            // the image is cleared below.
            try (InputStream in = context.openFileInput(imagePath)) {
                sourceImage = BitmapFactory.decodeStream(in);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            this.imagePath = imagePath;
            imageView.setImageBitmap(sourceImage);
        }
    }

    /**
     * The frame's archive is in place (FrameDownloadCallback, ActivityUiTask kind 7): taps work
     * again and the photo shows.
     */
    public final void onFrameDownloaded() {
        imageView.setClickable(true);
        // Same placeholder rule as loadPhoto, but a failed read here skips setImageBitmap, so the
        // previous bitmap stays.
        if (!TextUtils.isEmpty(imagePath) && !TextUtils.equals(imagePath, "photo_path_def")) {
            try (InputStream in = context.openFileInput(imagePath)) {
                imageView.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
