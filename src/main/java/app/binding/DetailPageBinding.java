/*
 * Binds the detail page, whose root is a CoordinatorLayout. mapBindings fills a sixteen-slot array
 * from the id table, and each slot is then cast to the type ThemeDetailBinding expects. Eleven
 * slots go to the superclass constructor, four more are only cast locally, and slot 0 is the root.
 * With no variables or observed fields, binding is just a dirty flag: invalidateAll sets it and
 * schedules a pass, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.view.CustomRecyclerView;
import com.welrovan.theme.store.view.DetailTitleBar;
import com.welrovan.theme.store.view.MaskView;
import com.welrovan.theme.store.view.ThemeAppBarLayout;
import com.liveeffectlib.views.DownloadProgressButton;

public final class DetailPageBinding extends ThemeDetailBinding {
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
        sparseIntArray.put(2131362708, 1);
        sViewIds.put(2131364078, 2);
        sViewIds.put(2131364085, 3);
        sViewIds.put(2131364099, 4);
        sViewIds.put(2131362954, 5);
        sViewIds.put(2131362952, 6);
        sViewIds.put(2131363512, 7);
        sViewIds.put(2131363513, 8);
        sViewIds.put(2131362247, 9);
        sViewIds.put(2131361814, 10);
        sViewIds.put(2131364118, 11);
        sViewIds.put(2131362434, 12);
        sViewIds.put(2131362395, 13);
        sViewIds.put(2131362251, 14);
        sViewIds.put(2131363414, 15);
    }

    public DetailPageBinding(View view, DataBindingComponent bindingComponent) {
        // The count 16 sizes the array as the root plus the fifteen ids in sViewIds; a slot whose
        // view the inflated layout lacks stays null.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, null, sViewIds));
    }

    private DetailPageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 10 comes first
        // and slot 15 reaches the DownloadProgressButton parameter. Reordering either side pairs
        // views with the wrong parameters and fails the casts.
        super(bindingComponent, view, (ThemeAppBarLayout) bindings[10], (RecyclerView) bindings[9], (View) bindings[12], (CustomRecyclerView) bindings[1], (ImageView) bindings[6], (TextView) bindings[5], (DownloadProgressButton) bindings[15], (View) bindings[7], (ConstraintLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        // Views bound by the layout but not kept in fields
        LinearLayout linearLayout = (LinearLayout) bindings[14];
        MaskView maskView = (MaskView) bindings[13];
        TextView textView = (TextView) bindings[8];
        DetailTitleBar titleBar = (DetailTitleBar) bindings[11];
        this.mDirtyFlags = -1;
        ((CoordinatorLayout) bindings[0]).setTag(null);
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
