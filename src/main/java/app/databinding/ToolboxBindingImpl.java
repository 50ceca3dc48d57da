/*
 * Binds the toolbox layout, whose root LinearLayout holds a ToolboxWrapView, an icon and a label,
 * with no data to apply. Construction maps the views, keeps all four, clears the root tag and
 * marks the binding dirty. executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.toolboxlib.views.ToolboxWrapView;

public final class ToolboxBindingImpl extends ToolboxBinding {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131364145, 1);
        viewIdMap.put(2131364143, 2);
        viewIdMap.put(2131364144, 3);
    }

    public long dirtyFlags = -1L;

    public ToolboxBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Four slots: the root container at 0 and viewIdMap's ids at 1 to 3. That gives the
        // toolbox wrap view slot 1, the icon slot 2 and the label slot 3.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private ToolboxBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[3], (ToolboxWrapView) bindings[1]);
        // container is slot 0, the root itself, so this clears the root's tag before setRootTag
        // stores the binding there.
        this.container.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
