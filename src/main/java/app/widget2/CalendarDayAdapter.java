/*
 * Binds the calendar widget's weekLabels into a seven-column grid: first the weekday initials,
 * then day numbers and blank padding strings. Each cell is sized from the cellWidth and cellHeight
 * that the widget computes in onMeasure. Today's number is drawn in white on a circle background.
 */
package app.widget2;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

public final class CalendarDayAdapter extends RecyclerView.Adapter {
    public final CalendarWidget widget;

    public CalendarDayAdapter(CalendarWidget calendarWidget) {
        this.widget = calendarWidget;
    }

    @Override
    public final int getItemCount() {
        return this.widget.weekLabels.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DayViewHolder dayViewHolder = (DayViewHolder) viewHolder;
        TextView textView = dayViewHolder.label;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) dayViewHolder.label.getLayoutParams();
        CalendarWidget calendarWidget = this.widget;
        int cellWidth = calendarWidget.cellWidth;
        int cellHeight = calendarWidget.cellHeight;
        // Wide cells get equal side margins so the label becomes a square of cellHeight. For
        // example, width 60 and height 40 give margins of 10 and a label width of 40.
        if (cellWidth > cellHeight) {
            marginLayoutParams.leftMargin = marginLayoutParams.rightMargin = (cellWidth - cellHeight) / 2;
        }
        marginLayoutParams.width = Math.min(cellHeight, cellWidth);
        marginLayoutParams.height = this.widget.cellHeight;
        // Day cell taps go to the widget's onClick, the same handler the header uses.
        dayViewHolder.itemView.setOnClickListener(this.widget);
        textView.setLayoutParams(marginLayoutParams);
        textView.setText("" + (String) this.widget.weekLabels.get(position));
        // Columns 0 and 6 are the first and last entries of each week row, matching the S-to-S
        // header order.
        int column = position % 7;
        // Weekend columns use the regular typeface
        textView.setTypeface(column == 0 || column == 6 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        // Today's number is compared as text, so header letters and blank cells never match. The
        // else path resets colour and background for recycled cells: -1 is opaque white and
        // -16777216 is opaque black.
        if (TextUtils.equals(this.widget.today + "", (CharSequence) this.widget.weekLabels.get(position))) {
            textView.setTextColor(-1);
            textView.setBackgroundDrawable(this.widget.getResources().getDrawable(R.drawable.calendar_circle));
            return;
        }
        textView.setBackgroundDrawable(null);
        textView.setTextColor(-16777216);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(this.widget.getContext()).inflate(R.layout.launcher_widget_calendar_tv_day, viewGroup, false);
        return new DayViewHolder(inflate);
    }
}
