/*
 * Holds the four child views of one inflated sidebar row, which SidebarAdapter creates and fills
 * per SidebarItem, so each view is looked up once per holder rather than on every bind.
 */
package app.launcher.click;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout indentLayout;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    public ItemViewHolder(View view) {
        super(view);
        // findViewById returns null when an ID is absent from the inflated layout; the adapter
        // null-checks indentLayout before using it.
        this.titleView = (TextView) view.findViewById(2131363603);
        this.indentLayout = (LinearLayout) view.findViewById(2131363600);
        this.subtitleView = (TextView) view.findViewById(2131363601);
        this.iconView = (ImageView) view.findViewById(2131363599);
    }
}
