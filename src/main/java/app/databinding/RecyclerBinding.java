/*
 * Exposes one RecyclerView for a layout binding. The subclass supplies it, and the base
 * constructor registers no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    public RecyclerBinding(Object _bindingComponent, View _root, RecyclerView recycler) {
        super(_bindingComponent, _root, 0);
        this.recycler = recycler;
    }
    public final RecyclerView recycler;
}
