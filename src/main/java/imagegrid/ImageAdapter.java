/*
 * Shows a list of shortcut entries as a grid. Each row inflates a square GridItemHolder. Binding
 * fills the row's selection marker, preview bitmap and title from the entry at that position, then
 * attaches a click handler that receives the adapter, the entry and the holder.
 */
package imagegrid;

import android.content.Context;
import com.model.creative.launcher.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import icons.CustomIconManager;

import app.select.list.ActionClickListener;
import app.shortcut.ShortcutInfo2;

import java.util.ArrayList;

public final class ImageAdapter extends RecyclerView.Adapter {
    public CustomIconManager listener;
    public final LayoutInflater inflater;
    /**
     * Each element must be a ShortcutInfo2, since binding casts it. A null list gives a count of
     * 0, so nothing is bound.
     */
    public final ArrayList items;
    public final RecyclerView recyclerView;

    public ImageAdapter(Context context, RecyclerView recyclerView, ArrayList items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.recyclerView = recyclerView;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        GridItemHolder gridItemHolder = (GridItemHolder) holder;
        final ShortcutInfo2 p = (ShortcutInfo2) this.items.get(i);
        // The selected flag chooses between the selected and unselected marker drawables.
        gridItemHolder.icon.setImageResource(p.selected ? R.drawable.item_selected_icon : R.drawable.item_unselected_icon);
        gridItemHolder.preview.setImageBitmap(p.icon);
        gridItemHolder.label.setText(p.title);
        // A new listener is made on every bind, so it refers to the entry now shown in this
        // recycled holder.
        gridItemHolder.itemView.setOnClickListener(new ActionClickListener(this, 2, p, gridItemHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent without attaching gives the item layout params, which
        // GridItemHolder then resizes.
        return new GridItemHolder(this, this.inflater.inflate(R.layout.item_grid_image, viewGroup, false));
    }
}
