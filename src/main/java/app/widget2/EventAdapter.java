/*
 * Binds the widget's events list to event rows. Each row gets its height from eventRowHeight, the
 * widget as click listener, and the shared typeface for its title. A colour of 0 hides the icon
 * and sets the row's left margin to 0. Any other colour tints the icon with that colour.
 */
package app.widget2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

public final class EventAdapter extends RecyclerView.Adapter {
    public final CalendarWidget widget;
    /**
     * The row's left margin as inflated, read in onCreateViewHolder, which runs before any bind
     * that uses it.
     */
    private int rowLeftMargin;

    public EventAdapter(CalendarWidget calendarWidget) {
        this.widget = calendarWidget;
    }

    @Override
    public final int getItemCount() {
        // Locks on the events list itself, so writers that synchronise on that list cannot change
        // its size mid-read.
        synchronized (this.widget.events) {
            return this.widget.events.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EventViewHolder eventViewHolder = (EventViewHolder) viewHolder;
        ViewGroup.LayoutParams layoutParams = eventViewHolder.itemView.getLayoutParams();
        layoutParams.height = this.widget.eventRowHeight;
        eventViewHolder.itemView.setLayoutParams(layoutParams);
        eventViewHolder.itemView.setOnClickListener(this.widget);
        EventItem eventItem = (EventItem) this.widget.events.get(position);
        eventViewHolder.title.setText(eventItem.title);
        eventViewHolder.title.setTypeface(this.widget.typeface);
        String subtitle = eventItem.subtitle;
        // A null or empty subtitle hides the view with GONE, and a non-empty one shows it again,
        // because holders are reused.
        if (TextUtils.isEmpty(subtitle)) {
            eventViewHolder.subtitle.setVisibility(View.GONE);
        } else {
            TextView subtitleView = eventViewHolder.subtitle;
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subtitle);
        }
        int color = eventItem.color;
        ImageView imageView = eventViewHolder.icon;
        // Colour 0 means no colour here. EventItem's one-argument constructor leaves color at 0.
        if (color == 0) {
            imageView.setVisibility(View.GONE);
            LinearLayout linearLayout = eventViewHolder.row;
            if (linearLayout != null) {
                ((ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams()).leftMargin = 0;
                return;
            }
            return;
        }
        // Recycled views need the icon made visible again here, and the row margin restored.
        imageView.setColorFilter(color);
        imageView.setVisibility(View.VISIBLE);
        LinearLayout row = eventViewHolder.row;
        if (row != null) {
            ((ViewGroup.MarginLayoutParams) row.getLayoutParams()).leftMargin = this.rowLeftMargin;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        EventViewHolder holder = new EventViewHolder(LayoutInflater.from(this.widget.getContext()).inflate(R.layout.launcher_widget_calendar_tv_item, viewGroup, false));
        if (holder.row != null) {
            // Every holder comes from the same layout, so each creation stores the same value.
            this.rowLeftMargin = ((ViewGroup.MarginLayoutParams) holder.row.getLayoutParams()).leftMargin;
        }
        return holder;
    }
}
