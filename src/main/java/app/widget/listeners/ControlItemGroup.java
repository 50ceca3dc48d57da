/*
 * Binds each ShortcutEntry in items to a row inflated from item_control_center, showing its label
 * and icon. The left icon gets an ActionClickListener built from the row position, this adapter,
 * the code 0 and the holder.
 */
package app.widget.listeners;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.shortcut2.ShortcutEntry;
import com.model.creative.launcher.R;

import java.util.ArrayList;

/** Lists the shortcuts not yet in the control center; each row's add button adds that entry. */
public final class ControlItemGroup extends RecyclerView.Adapter<ShortcutItemHolder> {
    /**
     * Raw list; every element must be a ShortcutEntry, or the cast in onBindViewHolder throws
     * ClassCastException.
     */
    public final ArrayList items;
    public final ItemClickCallback listener;

    public ControlItemGroup(ArrayList items, ItemClickCallback listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ShortcutItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShortcutItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_control_center, parent, false));
    }

    @Override
    public void onBindViewHolder(ShortcutItemHolder holder, int position) {
        ShortcutEntry entry = (ShortcutEntry) items.get(position);
        holder.title.setText(entry.label);
        holder.rightIcon.setImageDrawable(entry.icon);
        // The index is captured at bind time; rows bound before items changes keep their old index
        // until rebound.
        holder.leftIcon.setOnClickListener(new ActionClickListener(position, this, 0, holder));
    }
}
