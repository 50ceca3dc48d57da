/*
 * Caches the four views of an event row, each looked up by id once per holder. row may be null if
 * the id is not found, and EventAdapter checks for that before adjusting its margin.
 */
package app.widget2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

public final class EventViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout row;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;

    public EventViewHolder(View view) {
        super(view);
        this.row = (LinearLayout) view.findViewById(R.id.event_item_row);
        this.title = (TextView) view.findViewById(R.id.event_title);
        this.subtitle = (TextView) view.findViewById(R.id.event_subtitle);
        this.icon = (ImageView) view.findViewById(R.id.day_icon);
    }
}
