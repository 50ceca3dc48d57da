/*
 * Binds CalendarWidget2's events list, as SimpleItem rows, into the same event row layout that
 * EventAdapter inflates. Each bind sets the row height, the title with the widget's typeface, the
 * subtitle's visibility, and an icon tint from the item colour.
 */
package app.widget2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

public final class SimpleItemAdapter extends RecyclerView.Adapter {
    public final CalendarWidget2 widget;

    public SimpleItemAdapter(CalendarWidget2 calendarWidget2) {
        this.widget = calendarWidget2;
    }

    @Override
    public final int getItemCount() {
        return this.widget.events.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SimpleViewHolder simpleViewHolder = (SimpleViewHolder) viewHolder;
        ViewGroup.LayoutParams layoutParams = simpleViewHolder.itemView.getLayoutParams();
        // eventListOffset serves as the row height here. A value of 0 keeps the inflated height,
        // but a recycled holder keeps whatever height it was last given.
        int rowHeight = this.widget.eventListOffset;
        if (rowHeight != 0) {
            layoutParams.height = rowHeight;
        }
        simpleViewHolder.itemView.setLayoutParams(layoutParams);
        SimpleItem simpleItem = (SimpleItem) this.widget.events.get(position);
        simpleViewHolder.title.setText(simpleItem.title);
        simpleViewHolder.title.setTypeface(this.widget.typeface);
        String subtitle = simpleItem.subtitle;
        if (TextUtils.isEmpty(subtitle)) {
            simpleViewHolder.subtitle.setVisibility(View.GONE);
        } else {
            TextView subtitleView = simpleViewHolder.subtitle;
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subtitle);
        }
        // Each item is tinted, because SimpleItem always holds a parsed or fallback colour; unlike
        // EventAdapter, there is no hidden-icon case.
        simpleViewHolder.icon.setColorFilter(simpleItem.color);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(this.widget.getContext()).inflate(R.layout.launcher_widget_calendar_tv_item, viewGroup, false));
    }
}
