/*
 * Binds the wallpaper detail layout, which declares no variables, so its only work is finding the
 * three views and tracking the dirty flag. The public constructor maps the views into a four-slot
 * array through sViewIds and passes slots 1 to 3 to the superclass. invalidateAll then marks the
 * binding dirty and schedules a rebind, and executeBindings only clears the flag.
 */
package app.binding;

import com.model.creative.launcher.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/** Binding of layout_wallpaper_new_detail_activity.xml; its layout declares no variables. */
public class WallpaperNewDetailActivityBinding extends WallpaperDetailBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root layout.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewIds.put(R.id.wallpaperViewPager, 1);
        sViewIds.put(R.id.headerRecyclerView, 2);
        sViewIds.put(R.id.bottomViewPager, 3);
    }

    public WallpaperNewDetailActivityBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewIds));
    }

    private WallpaperNewDetailActivityBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ViewPager2) bindings[1], (RecyclerView) bindings[2], (ViewPager2) bindings[3]);
        // Starts with every bit set until invalidateAll narrows the flag to 1.
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so clearing the flag is the whole rebind and hasPendingBindings then
        // reports false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
