/*
 * Binds an item laid out in a ConstraintLayout around a RoundImageView. It reads eight slots
 * filled by mapBindings and hands six views to ThemeLatestViewItemBinding. Slot 3, a LinearLayout,
 * is only cast locally, and slot 0, the root, is used only to clear its layout tag. The binding
 * has no variables, so each rebind that invalidateAll schedules only resets the dirty flag in
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.liveeffectlib.views.RoundImageView;

public final class RoundImageBinding extends ThemeLatestViewItemBinding {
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
        sparseIntArray.put(2131362810, 1);
        sViewIds.put(2131363404, 2);
        sViewIds.put(2131362386, 3);
        sViewIds.put(2131364085, 4);
        sViewIds.put(2131364081, 5);
        sViewIds.put(2131364082, 6);
        sViewIds.put(2131364083, 7);
    }

    public RoundImageBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, sViewIds));
    }

    private RoundImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots go in the order 1, 2, 5, 6, 7, 4 to fit the superclass parameters: the
        // RoundImageView, an ImageView, a LinearLayout and another ImageView, then slot 7's
        // TextView, with slot 4's TextView last.
        super(bindingComponent, view, (RoundImageView) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[5], (ImageView) bindings[6], (TextView) bindings[7], (TextView) bindings[4]);
        // View bound by the layout but not kept in a field
        LinearLayout linearLayout = (LinearLayout) bindings[3];
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        // Returns false because no observable field was registered, so no field change ever marks
        // this binding dirty.
        return false;
    }

    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
