/*
 * Keeps a list of gallery photos for a slideshow widget, saved as a string set under a preference
 * key that ends in widgetSlot. The constructor rebuilds uriList and pathList from that set.
 * saveSelectedUris copies a new selection into cache files through
 * GalleryPhotoWidget.saveUriToCache, then replaces both lists and the stored set. slideshowTask is
 * posted 1.5 seconds after each attach and removed on detach.
 */
package app.widget2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.task.TaskRunnable;
import app.util5.AppUtils;

import com.welrovan.theme.store.util.RoundRectImageView;
import com.model.creative.launcher.R;
import com.model.creative.widget.OSBasicWidget;
import com.model.creative.widget.OSWidgetContainer;
import com.model.creative.widget.PhotoPickClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class GallerySlideshowWidget extends OSBasicWidget {

    /**
     * A single shared runnable, so removeCallbacks can find and cancel the exact instance that was
     * posted.
     */
    public final TaskRunnable slideshowTask = new TaskRunnable(this, 9);
    /**
     * pathList and uriList are filled side by side, so index i in each refers to the same photo.
     */
    public ArrayList pathList;
    public RoundRectImageView photoView;
    public View placeholderView;
    public int thumbSize;
    public TextView titleView;
    public TextView subtitleView;
    public ArrayList uriList;
    public final int widgetSlot;
    /**
     * Cache path from the latest copy in saveSelectedUris, or null if that copy failed.
     */
    public String lastSavedPath;

    public GallerySlideshowWidget(Context context, int widgetSlot) {
        super(context, null);
        this.widgetSlot = widgetSlot;
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // A missing key yields an empty HashSet; pathList then ends up empty and uriList stays
        // null.
        Set<String> mSharedPrefs = mLauncher.getSharedPrefs().getStringSet("pref_gallery_content_uri_" + this.widgetSlot, new HashSet());
        try {
            if (AppUtils.isNotEmptyCollection(mSharedPrefs)) {
                // A set has no defined order, so the restored order need not match the order in
                // which photos were picked.
                for (String mGalleryUriStr : mSharedPrefs) {
                    if (!TextUtils.isEmpty(mGalleryUriStr)) {
                        Uri uri = Uri.parse(mGalleryUriStr);
                        arrayList2.add(uri);
                        arrayList.add(uri.getPath());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // uriList is replaced only when at least one entry was read.
        if (!AppUtils.isEmptyCollection(arrayList2)) {
            this.uriList = arrayList2;
        }
        this.pathList = arrayList;
    }

    public final void saveSelectedUris(List list) {
        // The set is what gets stored; the two lists become uriList and pathList.
        HashSet hashSet = new HashSet();
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            this.lastSavedPath = GalleryPhotoWidget.saveUriToCache(getContext(), (Uri) it.next());
            // Entries whose copy failed are skipped, so three picks with one failure store two
            // paths.
            if (!TextUtils.isEmpty(this.lastSavedPath)) {
                arrayList.add(Uri.fromFile(new File(this.lastSavedPath)));
                hashSet.add(this.lastSavedPath);
                arrayList2.add(this.lastSavedPath);
            }
        }
        // The new selection replaces the earlier one, in memory as in the stored set.
        this.pathList = arrayList2;
        this.uriList = arrayList;
        // commit writes before returning; if the selection is empty or every copy failed, an empty
        // set is stored.
        this.mLauncher.getSharedPrefs().edit().putStringSet("pref_gallery_content_uri_" + this.widgetSlot, hashSet).commit();
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.gallery_widget_slideshow_title);
    }

    @Override
    public final void init() {
        super.init();
        LayoutInflater.from(this.mLauncher).inflate(R.layout.gallery_widget, this.mWidgetContainer, true);
        OSWidgetContainer widgetContainer = this.mWidgetContainer;
        widgetContainer.startColor = -1712394514;
        widgetContainer.endColor = -1712394514;
        this.placeholderView = this.mWidgetContainer.findViewById(R.id.gallery_photo_placeholder);
        this.photoView = this.mWidgetContainer.findViewById(R.id.gallery_photo);
        this.photoView.radius = 40;
        this.titleView = this.mWidgetContainer.findViewById(R.id.gallery_photo_title);
        this.subtitleView = this.mWidgetContainer.findViewById(R.id.gallery_photo_subtitle);
        this.thumbSize = getResources().getDisplayMetrics().widthPixels / 2;
        this.photoView.setOnClickListener(new PhotoPickClickListener(this));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        TaskRunnable slideshowTask = this.slideshowTask;
        // Removing first means repeated attaches leave a single pending post rather than several.
        removeCallbacks(slideshowTask);
        postDelayed(slideshowTask, 1500L);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this.slideshowTask);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        RoundRectImageView photoView = this.photoView;
        if (photoView != null) {
            photoView.pathDirty = true;
        }
    }
}
