/*
 * Lists one slot's effects in a horizontal RecyclerView row by row, showing a check on the row
 * whose item key equals selectedType. A tap stores the tapped item's key as selectedType, rebinds
 * all rows so the check moves to it, and then hands the item to the owning JalraRoContainerView,
 * which records the choice in the editor.
 */
package com.liveeffectlib.edit;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.R;

import java.util.ArrayList;

/** One slot's effects (thumbnail and title); the chosen one (selectedType, its key) is marked. */
public class EffectListAdapter extends RecyclerView.Adapter<EffectListAdapter.Holder> {
    public final ArrayList<JalraRoItem> items;
    /**
     * The key of the checked item; it is null when the slot's list was empty, and TextUtils.equals
     * counts two nulls as equal.
     */
    public String selectedType;
    public final JalraRoContainerView container;

    public EffectListAdapter(JalraRoContainerView container, ArrayList<JalraRoItem> items, String selectedType) {
        this.container = container;
        this.items = items;
        this.selectedType = selectedType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_light, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        JalraRoItem item = items.get(position);
        // An iconRes of 0 means no icon; the drawable is cleared because holders are recycled and
        // would otherwise keep the previous row's picture.
        if (item.iconRes != 0) holder.icon.setImageResource(item.iconRes);
        else holder.icon.setImageDrawable(null);
        // A titleRes of 0 falls back to the item's plain name string.
        if (item.titleRes != 0) holder.title.setText(item.titleRes);
        else holder.title.setText(item.name);
        holder.check.setVisibility(TextUtils.equals(selectedType, item.getKey()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            selectedType = item.getKey();
            // Rebinding every row is what hides the old check, so selectedType must be set before
            // this call.
            notifyDataSetChanged();
            // The editor is told only after the list shows the new choice.
            container.onEffectClicked(item);
        });
    }

    /**
     * Holds the icon, title and check views found once per inflated row, so binding does no
     * lookups.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final ImageView check;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon_view);
            title = view.findViewById(R.id.title_view);
            check = view.findViewById(R.id.check_view);
        }
    }
}
