/*
 * Finds every view of the wallpaper layout by id and hands it to the base binding, keeping only a
 * dirty flag because no variables are bound. mapBindings fills a 16-slot array, with slot 0 as the
 * root and slots 1 to 15 taken from viewIdMap. The private constructor casts the slots into the
 * base fields and reads four more views into locals that it does not keep. It then clears the
 * root's tag and calls invalidateAll, which requests a rebind; executeBindings only resets the
 * flag.
 */
package binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.midelor.wallpaperwall.views.WallGLSurfaceView;

public final class WallpaperWallLayoutBindingImpl extends WallpaperWallLayoutBinding {
    /**
     * Keys are layout view ids and values are slots in the bindings array; the constructor's casts
     * depend on these slot numbers.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * All bits set until invalidateAll sets it to 1, so a fresh binding reports pending work.
     */
    public long pendingFlags = -1L;

    static {
        viewIdMap.put(2131364310, 1);
        viewIdMap.put(2131363740, 2);
        viewIdMap.put(2131362023, 3);
        viewIdMap.put(2131362072, 4);
        viewIdMap.put(2131362807, 5);
        viewIdMap.put(2131363715, 6);
        viewIdMap.put(2131363714, 7);
        viewIdMap.put(2131362838, 8);
        viewIdMap.put(2131362839, 9);
        viewIdMap.put(2131362837, 10);
        viewIdMap.put(2131363497, 11);
        viewIdMap.put(2131363502, 12);
        viewIdMap.put(2131363499, 13);
        viewIdMap.put(2131363498, 14);
        viewIdMap.put(2131363414, 15);
    }

    public WallpaperWallLayoutBindingImpl(@Nullable View view, @NonNull DataBindingComponent bindingComponent) {
        // The size of 16 is the root slot plus the fifteen mapped ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 16, null, viewIdMap));
    }

    private WallpaperWallLayoutBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot numbers do not follow field order: radioButton1 to radioButton4 come from slots 11,
        // 14, 13 and 12, summaryText from 6 and statusText from 2. Any change to viewIdMap must be
        // matched here, or a cast fails with ClassCastException.
        super(bindingComponent, view, 
                (TextView)bindings[3], 
                (RadioGroup)bindings[10], 
                (LinearLayout)bindings[15], 
                (RadioButton)bindings[11], 
                (RadioButton)bindings[14], 
                (RadioButton)bindings[13], 
                (RadioButton)bindings[12], 
                (RecyclerView)bindings[7], 
                (TextView)bindings[6], 
                (TextView)bindings[2], 
                (WallGLSurfaceView)bindings[1]
        );
        // These views are cast only to check their types and are not stored anywhere.
        NestedScrollView scrollView = (NestedScrollView)bindings[4];
        LinearLayout layout = (LinearLayout)bindings[5];
        LinearLayout sectionLayout = (LinearLayout)bindings[8];
        TextView headerText = (TextView)bindings[9];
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
     * Accepts every variable id and reports success without storing it.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }
}
