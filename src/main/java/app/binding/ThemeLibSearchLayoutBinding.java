/*
 * Fills the search screen's fourteen views from theme_lib_search_layout through the data binding
 * library. The static block gives each id a slot from 1 to 14, and the public constructor has
 * mapBindings collect the views into a fifteen-slot array. The private constructor casts each slot
 * and passes the views to ThemeSearchBinding in its parameter order. Nothing is bound afterwards,
 * so a rebind only clears the dirty flag.
 */
package app.binding;

import com.model.creative.launcher.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.welrovan.theme.store.util.FlowLayout;

/** Binding of theme_lib_search_layout.xml; its layout declares no variables. */
public class ThemeLibSearchLayoutBinding extends ThemeSearchBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewIds.put(R.id.backButton, 1);
        sViewIds.put(R.id.inputEdit, 2);
        sViewIds.put(R.id.cancelButton, 3);
        sViewIds.put(R.id.filterContainer, 4);
        sViewIds.put(R.id.popFilterStyleTitle, 5);
        sViewIds.put(R.id.popFilterStyleFl, 6);
        sViewIds.put(R.id.popFilterShapeTitle, 7);
        sViewIds.put(R.id.popFilterShapeFl, 8);
        // The colour flow layout takes slot 9 with no title entry of its own, so the title and
        // flow slots no longer alternate from this point on.
        sViewIds.put(R.id.popFilterColorFl, 9);
        sViewIds.put(R.id.popFilterLifeTitle, 10);
        sViewIds.put(R.id.popFilterLifeFl, 11);
        sViewIds.put(R.id.popFilterOtherTitle, 12);
        sViewIds.put(R.id.popFilterOtherFl, 13);
        sViewIds.put(R.id.resultRecycler, 14);
    }

    public ThemeLibSearchLayoutBinding(View view, DataBindingComponent bindingComponent) {
        // 15 is one root slot plus the fourteen ids, so a new id needs this count raised.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, null, sViewIds));
    }

    private ThemeLibSearchLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot k goes to the k-th view parameter: for example, bindings[6] is popFilterStyleFl,
        // the sixth view after the root.
        super(bindingComponent, view, (ImageView) bindings[1], (EditText) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[5], (FlowLayout) bindings[6], (TextView) bindings[7], (FlowLayout) bindings[8], (FlowLayout) bindings[9], (TextView) bindings[10], (FlowLayout) bindings[11], (TextView) bindings[12], (FlowLayout) bindings[13], (RecyclerView) bindings[14]);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
