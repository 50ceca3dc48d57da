/*
 * Loads app icons for a list item on a background thread. The constructor resolves another
 * package's Resources onto the IconSingleListItemView if it has none. doInBackground turns each id
 * string into a Bitmap, reusing the view's tags cache of weak references. onPostExecute gives the
 * bitmaps to the ImageViews in views, matched by index with ids. The resources and the cache live
 * on the view, so each task built for that view shares them.
 */
package iconload;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import app.core.FeatureFlags;

import com.welrovan.editlib.R;
import com.welrovan.editlib.view.IconSingleListItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class IconLoadTask extends AsyncTask {
    public final IconSingleListItemView view;
    public final ArrayList views;
    public final ArrayList ids;
    public final int slot;

    public IconLoadTask(IconSingleListItemView view, int slot, ArrayList ids, ArrayList views, String packageName) {
        this.view = view;
        this.slot = slot;
        this.views = views;
        this.ids = ids;
        // If the package isn't found, resources stays null and every uncached icon then loads as
        // null.
        if (view.resources == null) {
            PackageManager packageManager = view.context.getPackageManager();
            try {
                view.resources = packageManager.getResourcesForApplication(packageName);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // Taking and releasing view.lock makes the task wait for any thread that holds it before
        // it reads the view's state.
        synchronized (this.view.lock) {
            this.view.getClass();
        }
        if (ids == null || isCancelled()) {
            return null;
        }
        int size = ids.size();
        HashMap iconsMap = new HashMap(size);
        for (int i = 0; i < size; i++) {
            String id = (String) ids.get(i);
            Bitmap icon = null;
            // A cache hit needs a live, unrecycled bitmap; entries whose referent was collected or
            // stored as null are loaded again.
            if (this.view.tags.get(id) != null && (icon = (Bitmap) ((WeakReference) this.view.tags.get(id)).get()) != null && !icon.isRecycled()) {
                iconsMap.put(id, icon);
            } else {
                IconSingleListItemView view = this.view;
                try {
                    if ((view.resources != null) && !(id == null)) {
                        view.context.getResources().getDimension(R.dimen.single_item_ic_size);
                        // An id is read as a decimal resource id in that package; a non-numeric id
                        // throws NumberFormatException, which is caught below, and 0 is skipped,
                        // so both leave icon null.
                        int parseId = Integer.parseInt(id);
                        if (parseId != 0) {
                            Resources resources = view.resources;
                            Drawable drawable = null;
                            try {
                                drawable = ResourcesCompat.getDrawableForDensity(resources, parseId, view.targetDensity, null);
                            } catch (Resources.NotFoundException ignored) {
                            }
                            icon = FeatureFlags.drawableToBitmap(view.context, drawable);
                        }
                    }
                } catch (Exception | Error e) {
                    icon = null;
                }
                if (!(icon == null) && !icon.isRecycled()) {
                    this.view.tags.put(id, new WeakReference(icon));
                    iconsMap.put(id, icon);
                } else {
                    // A failed id is cached as an empty weak reference and left out of the map, so
                    // only its own view gets no bitmap.
                    this.view.tags.put(id, new WeakReference(null));
                }
            }
        }
        return iconsMap;
    }

    @Override
    public final void onPostExecute(Object result) {
        // A cancelled task updates no views.
        HashMap iconsMap = isCancelled() ? null : (HashMap) result;
        if (iconsMap != null) {
            ArrayList arrayList = this.views;
            if (arrayList != null) {
                // views and ids are parallel lists, so the ImageView at index i shows the icon for
                // ids[i]; duplicate ids share one bitmap, and a view past the end of ids gets
                // none.
                for (int i = 0; i < arrayList.size(); i++) {
                    WeakReference weakReference = (WeakReference) arrayList.get(i);
                    if (weakReference != null && weakReference.get() != null) {
                        ImageView imageView = (ImageView) weakReference.get();
                        Bitmap bitmap = i < this.ids.size() ? (Bitmap) iconsMap.get(this.ids.get(i)) : null;
                        // A view with no bitmap is cleared, disabled and made unclickable; one
                        // with a bitmap is re-enabled, but its click listener is left as it was.
                        if (imageView == null || bitmap == null) {
                            imageView.setEnabled(false);
                            imageView.setOnClickListener(null);
                            imageView.setImageBitmap(null);
                        } else {
                            imageView.setImageBitmap(bitmap);
                            imageView.setEnabled(true);
                        }
                    }
                }
            }
        }
        super.onPostExecute(iconsMap);
    }
}
