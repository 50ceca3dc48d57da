/*
 * Serves the sidebar's prebuilt widget views as list pages, each sized to the sidebar's current
 * maxHeight.
 */
package app.launcher.click;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class WidgetListAdapter extends RecyclerView.Adapter {
    public final SidebarWidget sidebar;

    public WidgetListAdapter(SidebarWidget sidebarWidget) {
        this.sidebar = sidebarWidget;
    }

    @Override
    public final int getItemCount() {
        return this.sidebar.widgets.size();
    }

    /**
     * The view type equals the position, so each position gets its own holder and
     * onCreateViewHolder can use the type as an index into the widget list; views are never shared
     * between positions.
     */
    @Override
    public final int getItemViewType(int i) {
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        View view = ((WidgetViewHolder) viewHolder).itemView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(-1, this.sidebar.maxHeight);
        }
        // Rebinding, as after notifyDataSetChanged from onMeasure, reapplies the latest maxHeight
        // to the existing view.
        layoutParams.height = this.sidebar.maxHeight;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, this.sidebar.maxHeight);
        View view = (View) this.sidebar.widgets.get(i);
        view.setLayoutParams(layoutParams);
        return new WidgetViewHolder(view);
    }
}
