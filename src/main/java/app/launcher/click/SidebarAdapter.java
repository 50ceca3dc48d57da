/*
 * Shows a CalendarWidget's items list as rows built from ItemViewHolder. All data and settings
 * come from the container: the item list, row height, typeface, a color per item, and the click
 * listener. Each bind sets every visual property in both branches, so a recycled row keeps nothing
 * from the item it showed before.
 */
package app.launcher.click;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class SidebarAdapter extends RecyclerView.Adapter {

    /**
     * Owns the items list, itemHeight, typeface and the click handling used by every row.
     */
    public final CalendarWidget container;

    public SidebarAdapter(CalendarWidget calendarWidget) {
        this.container = calendarWidget;
    }

    @Override
    public final int getItemCount() {
        int size;
        // The size is read while holding the items list's monitor.
        synchronized (this.container.items) {
            size = this.container.items.size();
        }
        return size;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        ViewGroup.LayoutParams layoutParams = itemViewHolder.itemView.getLayoutParams();
        // Every row is forced to the container's itemHeight, whatever the layout file declares.
        layoutParams.height = this.container.itemHeight;
        itemViewHolder.itemView.setLayoutParams(layoutParams);
        itemViewHolder.itemView.setOnClickListener(this.container);
        SidebarItem sidebarItem = (SidebarItem) this.container.items.get(i);
        itemViewHolder.titleView.setText(sidebarItem.title);
        // A title equal to one specific string resource gets the default typeface (null); every
        // other title uses the container's typeface.
        itemViewHolder.titleView.setTypeface(
            TextUtils.equals(this.container.getResources().getString(2131951787), sidebarItem.title)
            ? null
            : this.container.typeface
        );
        String str = sidebarItem.subtitle;
        // A null or empty subtitle is set to GONE (8), so it takes no space; otherwise it is made
        // VISIBLE (0) and filled.
        if (TextUtils.isEmpty(str)) {
            itemViewHolder.subtitleView.setVisibility(8);
        } else {
            itemViewHolder.subtitleView.setVisibility(0);
            itemViewHolder.subtitleView.setText(str);
        }
        LinearLayout linearLayout = itemViewHolder.indentLayout;
        ImageView imageView = itemViewHolder.iconView;
        // A color of 0 means no icon: the icon is hidden and the indent is zeroed. Any other value
        // tints the icon and indents the text block by a dimension resource.
        if (sidebarItem.color == 0) {
            imageView.setVisibility(8);
            if (linearLayout != null) {
                ((ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams()).leftMargin = 0;
            }
        } else {
            imageView.setColorFilter(sidebarItem.color);
            imageView.setVisibility(0);
            if (linearLayout != null) {
                ((ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams()).leftMargin =
                    (int) this.container.getResources().getDimension(2131166971);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the view type is
        // ignored, so every row uses the same layout.
        return new ItemViewHolder(
            LayoutInflater.from(this.container.getContext()).inflate(2131559164, viewGroup, false)
        );
    }
}
