/*
 * Binds the recent apps card by looking up its two lists and its expand button by id at
 * construction. Every data-binding hook is empty because the layout declares no variables.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

/** The binding of the search screen's recent apps card (layout recent_apps). */
public class RecentAppsBinding extends ViewDataBinding {
    public final RecyclerView recentRecycler;
    /**
     * A second list separate from recentRecycler; the fields only hold the views, and what each
     * list shows is set by code outside this binding.
     */
    public final RecyclerView expandedRecycler;
    public final ImageView expandButton;

    public RecentAppsBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
        recentRecycler = root.findViewById(R.id.recent_apps_recycler);
        expandedRecycler = root.findViewById(R.id.recent_apps_expanded_recycler);
        expandButton = root.findViewById(R.id.recent_apps_expand_button);
        // Tags the root with this binding; an id missing from the layout would leave its field
        // null rather than fail here.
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
