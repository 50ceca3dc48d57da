/*
 * Caches the title, subtitle and icon views of an event row for SimpleItemAdapter, looking each up
 * by id once per holder. Unlike EventViewHolder, it keeps no row container, so nothing here
 * adjusts margins.
 */
package app.widget2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;

    public SimpleViewHolder(View view) {
        super(view);
        this.title = (TextView) view.findViewById(R.id.event_title);
        this.subtitle = (TextView) view.findViewById(R.id.event_subtitle);
        this.icon = (ImageView) view.findViewById(R.id.day_icon);
    }
}
