/*
 * Inflates one data-bound cell for each entry of the list passed in. The list is held by
 * reference, not copied, so changes the caller makes to it show after a notify call. Each bind
 * sets the cell's icon and title from the entry at that position.
 */
package app.toolbox.picker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

import java.util.ArrayList;

import app.databinding.ToolboxBinding;

/** The toolbox grid: each tool's icon and name; a tap hands its uri back to the caller. */
public final class ToolboxAdapter extends RecyclerView.Adapter<ToolboxItemHolder> {
    public final Activity activity;
    public final ArrayList<ToolboxEntry> entries;

    public ToolboxAdapter(Activity activity, ArrayList<ToolboxEntry> entries) {
        this.activity = activity;
        this.entries = entries;
    }

    @Override
    public ToolboxItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ToolboxBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.toolbox_item_view, parent, false);
        return new ToolboxItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(ToolboxItemHolder holder, int position) {
        ToolboxEntry entry = entries.get(position);
        holder.icon.setImageResource(entry.icon);
        holder.label.setText(entry.title);
        // The listener keeps the position from bind time, and every rebind replaces it with a new
        // one.
        holder.itemView.setOnClickListener(new ToolboxItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
