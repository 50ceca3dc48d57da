/*
 * Shows one photo picked from the gallery and saves it per widget under a preference key built
 * from widgetKey. The constructor restores the saved uri string, keeping both the parsed uri and
 * its path. init inflates the layout and attaches a pick listener to the photo. onPhotoPicked
 * shows the new uri, copies its content into a cache png with saveUriToCache, and stores that
 * file's uri in place of the picked one. updateData decodes the picture, trying contentUri first
 * and filePath second.
 */
package app.widget2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import stream.BitmapLoader;

import com.welrovan.theme.store.util.RoundRectImageView;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.widget.GalleryPickClickListener;
import com.model.creative.widget.OSBasicWidget;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public final class GalleryPhotoWidget extends OSBasicWidget {

    /**
     * Path used as the fallback in updateData. It holds the raw saved string until the parse in
     * the constructor replaces it with the uri's path.
     */
    public String filePath;
    public RoundRectImageView photoView;
    public View placeholderView;
    /**
     * Decode size for both dimensions, set in init to half the screen width.
     */
    public int thumbSize;
    public Uri contentUri;
    /**
     * Suffix of the preference key, so each placed widget keeps its own photo.
     */
    public final long widgetKey;

    public GalleryPhotoWidget(Context context, long widgetKey) {
        super(context, null);
        this.widgetKey = widgetKey;
        // An empty string means nothing was saved. In that case contentUri stays null and filePath
        // stays empty, so updateData sets no bitmap.
        String savedUri = mLauncher.getSharedPrefs().getString("pref_gallery_content_uri_" + this.widgetKey, "");
        this.filePath = savedUri;
        try {
            if (!TextUtils.isEmpty(savedUri)) {
                Uri uri = Uri.parse(filePath);
                this.contentUri = uri;
                if (uri != null) {
                    filePath = uri.getPath();
                }
            }
        } catch (Exception e) {
            // A parse failure is only logged and leaves contentUri unset.
            e.printStackTrace();
        }
        updateData();
    }

    // Copies the content behind the uri into a png file in the external cache and returns its path.
    public static String saveUriToCache(Context context, Uri uri) {
        // Stays null on any caught failure; callers check it with TextUtils.isEmpty and then skip
        // saving.
        String savedPath = null;
        try {
            // Names the copy after the current time in milliseconds; the extension is .png
            // whatever the source format is.
            String fileName = new Date().getTime() + ".png";
            File file = new File(context.getExternalCacheDir(), fileName);
            if (!file.exists())
                file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            InputStream inputStream = null;
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                byte[] buffer = new byte[4096];
                int count;
                // Copies in 4096-byte chunks until read returns 0 or -1.
                while ((count = inputStream.read(buffer)) > 0)
                    fileOutputStream.write(buffer, 0, count);
                fileOutputStream.flush();
            } finally {
                // The output stream is closed even when opening or reading the input throws.
                fileOutputStream.close();
                if (inputStream != null)
                    inputStream.close();
            }
            // Reached only after the whole copy, so a failed copy never returns a path.
            savedPath = file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        return savedPath;
    }

    public final void onPhotoPicked(Uri uri) {
        if (uri != null) {
            this.contentUri = uri;
            // Clears the old path and image, so updateData can show only the new uri and not the
            // previous file.
            this.filePath = null;
            this.photoView.setImageBitmap(null);
            updateData();
            // A drawable present after updateData means the uri decoded. Only then is the content
            // copied and saved as a file uri, so later loads read the cached copy.
            if (this.photoView.getDrawable() != null) {
                this.filePath = saveUriToCache(getContext(), this.contentUri);
                if (!TextUtils.isEmpty(this.filePath)) {
                    this.contentUri = Uri.fromFile(new File(this.filePath));
                    // commit writes the preference synchronously before returning.
                    mLauncher.getSharedPrefs().edit().putString("pref_gallery_content_uri_" + this.widgetKey, this.contentUri.toString()).commit();
                }
            }
        }
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.gallery_widget_single_title);
    }

    @Override
    public final void init() {
        super.init();
        LayoutInflater.from(this.mLauncher).inflate(R.layout.gallery_widget, this.mWidgetContainer, true);
        // Gradient colors for an empty frame; updateData sets both to 0 once a picture is shown.
        this.mWidgetContainer.startColor = -1712394514;
        this.mWidgetContainer.endColor = -1712394514;
        this.placeholderView = this.mWidgetContainer.findViewById(R.id.gallery_photo_placeholder);
        this.photoView = this.mWidgetContainer.findViewById(R.id.gallery_photo);
        this.photoView.radius = 40;
        TextView textView = this.mWidgetContainer.findViewById(R.id.gallery_photo_title);
        TextView textView2 = this.mWidgetContainer.findViewById(R.id.gallery_photo_subtitle);
        // For example, a screen 1080 px wide gives 540 px thumbnails.
        this.thumbSize = getResources().getDisplayMetrics().widthPixels / 2;
        this.photoView.setOnClickListener(new GalleryPickClickListener(this));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reloads the photo each time the widget is attached.
        updateData();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        RoundRectImageView photoView = this.photoView;
        if (photoView != null) {
            // Sets pathDirty on each layout pass; the null check covers layouts that happen before
            // init has found the view.
            photoView.pathDirty = true;
        }
    }

    @Override
    public final void updateData() {
        Bitmap bitmap;
        // First choice: decode contentUri, passing thumbSize as both width and height.
        if (this.contentUri != null && (bitmap = BitmapLoader.decodeUri(getContext(), this.contentUri, this.thumbSize, this.thumbSize)) != null) {
            this.photoView.setImageBitmap(bitmap);
            this.mWidgetContainer.startColor = 0;
            this.mWidgetContainer.endColor = 0;
            this.mWidgetContainer.dirty = true;
            return;
        }
        if (!TextUtils.isEmpty(this.filePath) && new File(this.filePath).exists()) {
            Bitmap fileBitmap = null;
            String path = this.filePath;
            // Only on API 29 is the path turned into a uri before decoding; every other level
            // decodes the file directly.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                Uri uriFromFilePath = Utilities.getUriFromFilePath(getContext(), path);
                if (uriFromFilePath != null)
                    fileBitmap = BitmapLoader.decodeUri(getContext(), uriFromFilePath, this.thumbSize, this.thumbSize);
            } else {
                fileBitmap = BitmapLoader.decodeFile(this.thumbSize, this.thumbSize, path);
            }
            // This path may set a null bitmap when decoding fails, yet still clears the gradient
            // behind the photo.
            this.photoView.setImageBitmap(fileBitmap);
            this.mWidgetContainer.startColor = 0;
            this.mWidgetContainer.endColor = 0;
            this.mWidgetContainer.dirty = true;
        }
    }
}
