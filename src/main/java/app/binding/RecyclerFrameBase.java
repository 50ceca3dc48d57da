package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base class of the feed pages' binding: rootView is the loading view shown until the list has
 * items, then the RecyclerView.
 */
public abstract class RecyclerFrameBase extends ViewDataBinding {
    public final View rootView;
    public final RecyclerView recyclerView;

    public RecyclerFrameBase(Object _bindingComponent, View _root, View rootView, RecyclerView recyclerView) {
        // Zero observable fields are registered.
        super(_bindingComponent, _root, 0);
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }
}
