/*
 * Binds a layout whose root is the WallpaperRecyclerView itself, so the one collected view is both
 * the root and wallpaperList. Pending state is a single flag: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it without writing to the view.
 */
package app.cyvoto.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.liveeffectlib.wallpaper.WallpaperRecyclerView;

public final class WallpaperBindingImpl extends WallpaperBinding {

    public long mDirtyFlags;

    public WallpaperBindingImpl(View parentView, DataBindingComponent component) {
        // With one slot and no id or include tables, only the root is collected, at index 0.
        this(component, parentView, mapBindings(component, parentView, 1, null, null));
    }

    private WallpaperBindingImpl(DataBindingComponent component, View parentView, Object[] objects) {
        super(component, parentView, (WallpaperRecyclerView) objects[0]);
        mDirtyFlags = -1L;
        ((WallpaperRecyclerView) objects[0]).setTag(null);
        setRootTag(parentView);
        invalidateAll();
    }

    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id without storing the value.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean _variableSet = true;
        return _variableSet;
    }

}
