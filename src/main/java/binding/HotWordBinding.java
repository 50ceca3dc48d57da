/*
 * Binds the hot words card by looking up its list, refresh control and two icons by id when it is
 * built. With no variables, each data-binding hook does nothing.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

/** The binding of the search screen's hot words card (layout hot_word). */
public class HotWordBinding extends ViewDataBinding {
    public final RecyclerView recycler;
    /**
     * refreshButton is typed as a plain View, so any view class fits here; the two icon fields
     * need ImageViews, or the assignment throws ClassCastException.
     */
    public final View refreshButton;
    public final ImageView refreshIcon;
    public final ImageView spinIcon;

    public HotWordBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
        recycler = root.findViewById(R.id.hot_words_recycler);
        refreshButton = root.findViewById(R.id.hot_words_refresh);
        refreshIcon = root.findViewById(R.id.hot_words_refresh_icon);
        spinIcon = root.findViewById(R.id.hot_words_spin_icon);
        // Tags the root with this binding so the library can find it from the view; an id missing
        // from the layout leaves its field null.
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
