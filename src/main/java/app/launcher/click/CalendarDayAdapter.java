/*
 * Binds each entry of the calendar widget's dayLabels list to a square text cell. Each cell is
 * styled by its column in the week and by whether its label matches the widget's selectedDay or
 * currentDay. Every bind installs a ClickHandler with action 0 that carries the cell's label back
 * to the widget.
 */
package app.launcher.click;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * adapter for the days of the month, each day of this month is held by one item
 * */
public final class CalendarDayAdapter extends RecyclerView.Adapter {

  /**
   * The widget owns the labels, cell size and selected and current day that every bind reads;
   * ClickHandler reaches the widget again through this field.
   */
  public final CalendarWidget calendar;

  public CalendarDayAdapter(CalendarWidget calendar) {
    this.calendar = calendar;
  }

  public final int getItemCount() {
    // There is one cell per label, so the grid's length follows dayLabels, including any labels
    // that are not digits.
    return this.calendar.dayLabels.size();
  }

  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    TitleViewHolder viewHolder = (TitleViewHolder) holder;
    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.titleView.getLayoutParams();

    CalendarWidget widget = this.calendar;
    String day = (String)widget.dayLabels.get(viewHolder.getAbsoluteAdapterPosition());

    // 对日历的每一天设置点击事件
    viewHolder.itemView.setOnClickListener(new ClickHandler(this, day, 0));

    // 根据宽高的较小值设置布局的宽高
    layoutParams.width = Math.min(widget.itemWidth, widget.itemHeight);
    layoutParams.height = Math.min(widget.itemWidth, widget.itemHeight);

    // 如果布局宽度小于高度，设置布局的上下边距
    if (widget.itemWidth < widget.itemHeight) {
      // Half of the extra height goes above the cell and half below it: width 40 and height 60
      // give a 40 by 40 cell with a margin of 10 on top and 10 on the bottom.
      int margin = (widget.itemHeight - widget.itemWidth) / 2;
      layoutParams.topMargin = layoutParams.bottomMargin = margin;
    }

    viewHolder.titleView.setLayoutParams(layoutParams);

    TextView titleView = viewHolder.titleView;

    String label = (String)widget.dayLabels.get(position);

    // 设置当前 item 的 日 数据
    titleView.setText("" + label);

    int column = position % 7;  // item 位置余7，用于判断是否是周末（周末余数为 0 或 6）
    Typeface boldTypeface;
    if (column != 0 && column != 6) {
      boldTypeface = Typeface.DEFAULT_BOLD;
    } else {
      boldTypeface = Typeface.DEFAULT;
    }
    titleView.setTypeface(boldTypeface);

    // 选中的那一天：设置背景和颜色
    if (TextUtils.equals("" + widget.selectedDay, label)) {
      // -1 is opaque white as an ARGB int.
      titleView.setTextColor(-1);
      // Set selected day background
      titleView.setBackgroundDrawable(widget.getResources().getDrawable(2131232565));
    } else {
      titleView.setBackgroundDrawable(null);
      int textColor = -16777216;  // 默认颜色，黑色
      // Labels are compared as strings, so the int day is turned into text first.
      if (TextUtils.equals("" + widget.currentDay, label)) {
        textColor = -56798;
      }

      titleView.setTextColor(textColor);
    }

  }

  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(this.calendar.getContext()).inflate(2131559161, parent, false);
    return new TitleViewHolder(view);
  }

}
