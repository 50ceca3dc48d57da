/*
 * Binds a layout whose root NestedScrollView holds a ConstraintLayout that includes a nested
 * dialog binding, plus a WebView. The constructor maps the view tree once into a four-slot array
 * and hands the included binding and the WebView to the base class. It then marks everything
 * dirty. mDirtyFlags is shared under the instance lock by invalidation, change tracking and
 * execution. Invalidation, pending checks, the lifecycle owner and execution are all forwarded to
 * the included binding so parent and child stay in step.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public final class PrimeGuideActivityBindingImpl extends PrimeGuideActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table has four slots, the same count later passed to mapBindings. It records that
        // the view at slot 1 contains one include, stored at slot 2 and built from the given
        // layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"prime_guide_dialog_layout"},
            new int[] {2},
            new int[] {2131558975});
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with this id lands in slot 3, which the constructor casts to WebView; a view of
        // another type there would throw ClassCastException.
        sViewsWithIds.put(2131364362, 3);
    }

    public PrimeGuideActivityBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings walks the root once and returns an array indexed by the slot numbers from
        // both tables: slot 0 is the root scroll view, slot 1 the ConstraintLayout, slot 2 the
        // included binding, slot 3 the WebView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PrimeGuideActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.model.creative.launcher.databinding.PrimeGuideDialogLayoutBinding) bindings[2]
            , (android.webkit.WebView) bindings[3]
            );
        this.mDirtyFlags = -1L;
        ((NestedScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Links the included binding to this one as its container, so the two bindings are tied
        // together for rebinding.
        setContainedBinding(this.primeGuideContainer);
        setRootTag(root);
        // Replaces the all-ones starting value with the single full-rebind bit and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which onChangePrimeGuideContainer and executeBindings also
        // write from their own synchronized blocks.
        synchronized(this) {
                // Assigned rather than OR-ed, so a pending bit 0 is dropped in favour of bit 1;
                // e.g. 0x3 becomes 0x2.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated outside the lock so its own flags are reset as well.
        primeGuideContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, of either meaning, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released, so the child's state is read without holding this
        // binding's lock.
        if (primeGuideContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist on this layout; every id is reported as set regardless of value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as its parent.
        primeGuideContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, the included binding; any other id falls
        // through to false.
        switch (localFieldId) {
            case 0 :
                return onChangePrimeGuideContainer((com.model.creative.launcher.databinding.PrimeGuideDialogLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePrimeGuideContainer(com.model.creative.launcher.databinding.PrimeGuideDialogLayoutBinding PrimeGuideContainer, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps an earlier full-rebind request; e.g. flags 0x2 become 0x3.
                    // Returning true tells the caller the change was recorded.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared first because no own expressions read them; the child's work
            // follows.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings as part of this one.
        executeBindingsOn(primeGuideContainer);
    }
    // bit 0: included layout changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
