/*
 * Looks up the subviews of one control center row once, at creation, so binding does not repeat
 * findViewById. It also keeps the row's Context for the delete action's preference reads and
 * writes.
 */
package app.widget.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

public final class ControlItemHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final ImageView deleteButton;
    public final ImageView iconView;
    public final ImageView moveButton;
    public final RelativeLayout container;
    public final Context context;

    public ControlItemHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.control_title);
        deleteButton = itemView.findViewById(R.id.control_item_button);
        iconView = itemView.findViewById(R.id.control_icon);
        moveButton = itemView.findViewById(R.id.control_item_move);
        container = itemView.findViewById(R.id.detail_item);
        // Taken from the inflated row; ItemActionClickListener uses it to read and save the stored
        // selection.
        context = itemView.getContext();
    }
}
