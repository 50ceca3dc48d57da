package com.model.creative.launcher;

import android.graphics.Bitmap;

import com.model.creative.launcher.mode.WidgetItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/** The cache of widget previews, by provider, shared by the widget pickers. */
public class WidgetPreviewLoader {
    final HashMap<String, Bitmap> mPreviews = new HashMap<>();
    /** Bitmaps of previews no longer shown, kept to draw the next previews into. */
    final HashSet<Bitmap> mUnusedBitmaps = new HashSet<>();

    /** The making of one widget's preview, for this loader. */
    public class PreviewLoadTask {
        public final WidgetPreviewLoader loader = WidgetPreviewLoader.this;
    }

    /** Drops the previews of widgets that are no longer in the list. */
    public void removeObsoletePreviews(ArrayList<WidgetItem> list) {
        HashSet<String> keep = new HashSet<>();
        for (WidgetItem item : list) {
            if (item.widgetInfo != null) {
                keep.add(item.widgetInfo.provider.flattenToString());
            }
        }
        synchronized (mPreviews) {
            Iterator<String> it = mPreviews.keySet().iterator();
            while (it.hasNext()) {
                if (!keep.contains(it.next())) {
                    it.remove();
                }
            }
        }
    }
}
