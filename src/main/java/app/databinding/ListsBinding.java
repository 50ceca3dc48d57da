/*
 * Declares the two RecyclerView lists and the footer LinearLayout that a binding for this layout
 * exposes. The concrete subclass supplies them from its mapped slots, and the base constructor is
 * told there are no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListsBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final LinearLayout footer;

    public ListsBinding(Object _bindingComponent, View _root, RecyclerView list, RecyclerView secondList, LinearLayout footer) {
        super(_bindingComponent, _root, 0);
        this.list = list;
        this.secondList = secondList;
        this.footer = footer;
    }
}
