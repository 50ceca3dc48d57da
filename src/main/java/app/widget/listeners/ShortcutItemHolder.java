/*
 * Looks up the subviews of one row in the control center's available-shortcuts list and keeps the
 * row's Context. ActionClickListener's add path uses that Context to read and save the stored
 * selection.
 */
package app.widget.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

public final class ShortcutItemHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final RelativeLayout container;
    public final Context context;

    public ShortcutItemHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.control_title);
        // The control_item_button view is held here as leftIcon; ControlItemHolder holds the same
        // id as its delete button.
        leftIcon = itemView.findViewById(R.id.control_item_button);
        rightIcon = itemView.findViewById(R.id.control_icon);
        container = itemView.findViewById(R.id.detail_item);
        context = itemView.getContext();
    }
}
