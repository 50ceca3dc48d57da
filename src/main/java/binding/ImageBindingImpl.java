/*
 * Concrete binding that finds the two image views in an inflated layout and keeps a dirty flag,
 * but binds no variables. The public constructor asks ViewDataBinding.mapBindings to fill a
 * three-slot array from the view tree using viewIdMap. The private constructor hands slots 2 and 1
 * to the base, clears the root's tag and marks everything dirty. executeBindings only clears the
 * flag, so hasPendingBindings turns false after one pass.
 */
package binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageBindingImpl extends ImageBindingBase {
    /**
     * Maps each layout view id to its slot in the bindings array; slot 0 is left for the root
     * view.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding reads as pending even before invalidateAll narrows
     * it to 1.
     */
    public long pendingFlags = -1L;

    static {
        viewIdMap.put(2131362802, 1);
        viewIdMap.put(2131362801, 2);
    }

    public ImageBindingImpl(@Nullable View view, @NonNull DataBindingComponent bindingComponent) {
        // The size of 3 covers the root plus the two ids in viewIdMap.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private ImageBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (ImageView)bindings[2], (ShapeableImageView)bindings[1]);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }


    @SuppressLint("RestrictedApi")
    public void executeBindings() {
        synchronized(this) {
            this.pendingFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.pendingFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores nothing and reports success for any variable id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }
}
