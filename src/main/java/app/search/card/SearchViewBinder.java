/*
 * Wraps the search screen layout as a ViewDataBinding whose views are found by id once in the
 * constructor and kept in final fields. It binds no variables and no observable fields, so every
 * binding callback below either does nothing or returns false.
 */
package app.search.card;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.example.search.view.ObservableNestedScrollView;

public final class SearchViewBinder extends ViewDataBinding {
    public final View root;
    public final ObservableNestedScrollView scrollView;
    public final LinearLayout container;

    public final View topBar;
    public final View bottomBar;

    public final EditText searchInput;
    public final ImageView searchIcon;
    public final ImageView clearIcon;
    public final ImageView voiceIcon;

    public final View leftBar;
    public final View rightBar;

    public SearchViewBinder(View root) {
        // No binding component and a local field count of 0, so data binding observes no fields
        // that onFieldChange could report.
        super(null, root, 0);
        this.root = root;
        RelativeLayout searchBox = root.findViewById(2131363636);
        // findViewById returns null for an id that is not in this layout, which leaves that field
        // null.
        scrollView = root.findViewById(2131362742);
        container = root.findViewById(2131362124);
        LinearLayout sideBars = root.findViewById(2131363656);
        ImageView logoIcon = root.findViewById(2131364179);
        topBar = root.findViewById(2131363642);
        bottomBar = root.findViewById(2131363677);
        searchInput = root.findViewById(2131364175);
        searchIcon = root.findViewById(2131364176);
        clearIcon = root.findViewById(2131364177);
        voiceIcon = root.findViewById(2131364178);
        leftBar = root.findViewById(2131362721);
        rightBar = root.findViewById(2131363638);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * false tells the caller that no variable id is accepted.
     */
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

    /**
     * false means executePendingBindings finds nothing to run.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
