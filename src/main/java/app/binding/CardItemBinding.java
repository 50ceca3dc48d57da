/*
 * Binds a card item layout whose root is a CardView. The static id table tells mapBindings which
 * of six array slots each view goes to, and the private constructor hands five of those views to
 * ThemeItemBinding2 and then sets up the root. No variables are held, so binding reduces to a
 * dirty flag: invalidateAll sets it and calls requestRebind to schedule a pass, and
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

public final class CardItemBinding extends ThemeItemBinding2 {
    /**
     * Maps a layout view id to its slot in the bindings array. Slot 0 is the root, which
     * mapBindings finds through its layout tag rather than through this table.
     */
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
        sparseIntArray.put(2131364303, 1);
        sViewIds.put(2131363404, 2);
        sViewIds.put(2131364307, 3);
        sViewIds.put(2131362951, 4);
        sViewIds.put(2131362953, 5);
    }

    public CardItemBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewIds));
    }

    private CardItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[4], (TextView) bindings[5], (ImageView) bindings[2], (ImageView) bindings[1], (LinearLayout) bindings[3]);
        this.mDirtyFlags = -1;
        ((CardView) bindings[0]).setTag(null);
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
