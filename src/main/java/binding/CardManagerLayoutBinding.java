/*
 * Binds the manage-cards layout by looking up its two views by id once, at construction. It
 * declares no variables, so each data-binding hook is a no-op and nothing is ever pending.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

/** The binding of the manage-cards screen (layout card_manager): its toolbar and list of cards. */
public class CardManagerLayoutBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;

    public CardManagerLayoutBinding(View root, Object bindingComponent) {
        // The 0 tells ViewDataBinding there are no observable fields to track, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        toolbar = root.findViewById(R.id.card_manager_toolbar);
        recyclerView = root.findViewById(R.id.card_manager_list);
        // setRootTag stores this binding on the root view, so the data-binding library can find it
        // again from that view.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false reports the variable id as unknown, so any value passed in is ignored.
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
