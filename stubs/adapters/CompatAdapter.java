// Stand-in for the swipe-menu RecyclerView library's adapter (not served on Maven Central): a subclass
// gives the row's content view and a holder for it.
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CompatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public abstract View onCreateContentView(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCompatCreateViewHolder(View view);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCompatCreateViewHolder(onCreateContentView(parent));
    }
}
