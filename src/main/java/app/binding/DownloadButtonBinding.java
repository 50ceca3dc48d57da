/*
 * Concrete binding for a layout whose root LinearLayout holds one DownloadProgressButton.
 * mapBindings fills a two-slot array, with the root in slot 0 and the id-mapped button in slot 1,
 * and both go straight into DownloadButtonBase. Nothing is bound from data, so invalidateAll,
 * requestRebind and executeBindings only move the dirty flag between 1 and 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.liveeffectlib.views.DownloadProgressButton;

public final class DownloadButtonBinding extends DownloadButtonBase {
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags;

    public final boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(2131363414, 1);
    }

    public DownloadButtonBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, sViewIds));
    }

    private DownloadButtonBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (LinearLayout) bindings[0], (DownloadProgressButton) bindings[1]);
        this.mDirtyFlags = -1;
        // The root is kept here as layoutRoot, so its tag is cleared through that field instead of
        // through a cast of slot 0.
        this.layoutRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public final boolean setVariable(int variableId, Object variable) {
        // The variable is ignored: nothing is stored and no rebind is requested.
        return true;
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
