/*
 * Binds a ConstraintLayout page that holds a RadioGroup with four AppCompatRadioButtons and a
 * FragmentContainerView. Six of the seven mapped slots go to SimpleStoreBinding, and the fragment
 * container is kept only as a local. The root, then reachable as rootLayout, has its layout tag
 * cleared and carries this binding instead. No data is bound: invalidateAll sets the dirty flag
 * and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

public final class RadioGroupBinding extends SimpleStoreBinding {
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
        sparseIntArray.put(2131362651, 1);
        sViewIds.put(2131363479, 2);
        sViewIds.put(2131364101, 3);
        sViewIds.put(2131364320, 4);
        sViewIds.put(2131362972, 5);
        sViewIds.put(2131363060, 6);
    }

    public RadioGroupBinding(View view, DataBindingComponent bindingComponent) {
        // Seven slots: the root at 0 plus the six ids of sViewIds, numbered 1 to 6.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, sViewIds));
    }

    private RadioGroupBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The buttons in slots 5 and 6 lead the argument list and those in slots 3 and 4 trail it,
        // matching SimpleStoreBinding's parameter order. Slot 0 is passed as the ConstraintLayout,
        // which the next lines reach as rootLayout.
        super(bindingComponent, view, (AppCompatRadioButton) bindings[5], (AppCompatRadioButton) bindings[6], (RadioGroup) bindings[2], (ConstraintLayout) bindings[0], (AppCompatRadioButton) bindings[3], (AppCompatRadioButton) bindings[4]);
        // View bound by the layout but not kept in a field
        FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[1];
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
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
