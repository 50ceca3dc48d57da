package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base class of the feed pages' binding: loadingView shows until the list has
 * items, then the RecyclerView.
 */
public abstract class RecyclerFrameBase extends ViewDataBinding {
    public final View loadingView;
    public final RecyclerView recyclerView;

    public RecyclerFrameBase(Object _bindingComponent, View _root, View loadingView, RecyclerView recyclerView) {
        // Zero observable fields are registered.
        super(_bindingComponent, _root, 0);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }
}
