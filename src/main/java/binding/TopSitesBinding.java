/*
 * Binds the hot sites card by looking up its container and its list by id when it is built. With
 * no variables, each data-binding hook is empty and nothing is pending.
 */
package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

/** The binding of the search screen's hot sites card (layout top_sites). */
public class TopSitesBinding extends ViewDataBinding {
    /**
     * The container is typed as a plain View, so any view class in the layout fits.
     */
    public final View container;
    public final RecyclerView recycler;

    public TopSitesBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
        container = root.findViewById(R.id.top_sites_container);
        recycler = root.findViewById(R.id.top_sites_recycler);
        // Tags the root with this binding; ids missing from the layout leave their fields null.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
