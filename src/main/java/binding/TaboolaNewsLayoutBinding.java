/*
 * Binds the news card, whose root view is itself the news view, and looks up the ad unit and three
 * state views inside it by id. No variables are declared, so each binding hook does nothing.
 */
package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.example.search.view.TaboolaNewsView;
import com.model.creative.launcher.R;
import com.taboola.android.TBLClassicUnit;

/** The binding of the search screen's news card (layout taboola_news_layout). */
public class TaboolaNewsLayoutBinding extends ViewDataBinding {
    public final TaboolaNewsView newsView;
    public final TBLClassicUnit unitView;
    public final View loadingView;
    public final View errorView;
    public final View placeholderView;

    public TaboolaNewsLayoutBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
        // The layout's root must be a TaboolaNewsView, or this cast throws ClassCastException
        // before any other field is set.
        newsView = (TaboolaNewsView) root;
        // The loading, error and placeholder views are only held here; showing or hiding them is
        // left to whoever uses the binding.
        unitView = root.findViewById(R.id.taboola_news_unit);
        loadingView = root.findViewById(R.id.taboola_news_loading);
        errorView = root.findViewById(R.id.taboola_news_error);
        placeholderView = root.findViewById(R.id.taboola_news_placeholder);
        // Lets the library find this binding again from the root view.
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
