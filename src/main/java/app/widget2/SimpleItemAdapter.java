package app.widget2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

/**
 * Event list adapter for CalendarWidget2, without the zero-color hiding.
 */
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
        CalendarWidget2 calendarWidget2 = this.widget;
        int rowHeight = calendarWidget2.eventListOffset;
        // An offset of 0 keeps the layout's own height.
        if (rowHeight != 0) {
            layoutParams.height = rowHeight;
        }
        simpleViewHolder.itemView.setLayoutParams(layoutParams);
        SimpleItem simpleItem = (SimpleItem) this.widget.events.get(position);
        String str = simpleItem.title;
        TextView textView = simpleViewHolder.title;
        textView.setText(str);
        simpleViewHolder.title.setTypeface(this.widget.typeface);
        String str2 = simpleItem.subtitle;
        if (TextUtils.isEmpty(str2)) {
            TextView textView2 = simpleViewHolder.subtitle;
            textView2.setVisibility(View.GONE);
        } else {
            TextView textView3 = simpleViewHolder.subtitle;
            textView3.setVisibility(View.VISIBLE);
            textView3.setText(str2);
        }
        // Color is always applied, even 0, and the icon is never hidden.
        simpleViewHolder.icon.setColorFilter(simpleItem.color);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(this.widget.getContext()).inflate(R.layout.launcher_widget_calendar_tv_item, viewGroup, false));
    }
}
