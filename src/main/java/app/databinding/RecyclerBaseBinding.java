/*
 * Exposes a single RecyclerView for a layout binding. The concrete subclass passes it in, and the
 * base constructor registers no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

    public RecyclerBaseBinding(Object _bindingComponent, View _root, RecyclerView recycler) {
        super(_bindingComponent, _root, 0);
        this.recycler = recycler;
    }
    public final RecyclerView recycler;

}
