/*
 * Shows the control center's chosen ShortcutEntry objects in a RecyclerView, with one
 * item_control_center row per entry. Each row's delete button is wired to an
 * ItemActionClickListener in mode 0, which removes that entry from the stored selection. The
 * listener field is not set here. The delete action casts it to ControlCenterControlsSetting, so
 * it must be assigned before any delete is clicked.
 */
package app.widget.listeners;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapters.CompatAdapter;
import app.shortcut2.ShortcutEntry;

import com.model.creative.launcher.R;

import java.util.ArrayList;

public final class ControlItemAdapter extends CompatAdapter {
    /**
     * Holds ShortcutEntry objects; the caller's list is kept by reference.
     */
    public final ArrayList items;
    public ItemClickCallback listener;
    /**
     * When true, every row gets a dark background and a white title.
     */
    public final boolean highlighted;

    public ControlItemAdapter(ArrayList items, boolean highlighted) {
        this.items = items;
        this.highlighted = highlighted;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final View onCreateContentView(ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_control_center, viewGroup, false);
    }

    @Override
    public final RecyclerView.ViewHolder onCompatCreateViewHolder(View view) {
        return new ControlItemHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ControlItemHolder h = (ControlItemHolder) holder;
        if (highlighted) {
            h.container.setBackgroundColor(0xFF171717);
            // -1 is opaque white, 0xFFFFFFFF.
            h.title.setTextColor(-1);
        }
        h.title.setText(((ShortcutEntry) items.get(position)).label);
        Drawable icon = ((ShortcutEntry) items.get(position)).icon;
        h.iconView.setImageDrawable(icon);
        // The position is captured at bind time, and a new listener replaces the old one on every
        // bind.
        ItemActionClickListener listener = new ItemActionClickListener(position, this, 0, h);
        h.deleteButton.setOnClickListener(listener);
    }
}
