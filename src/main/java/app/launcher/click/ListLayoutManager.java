/*
 * Vertical list layout for the calendar widget's events. It allows vertical scrolling only when
 * the widget's eventList holds more than three entries, and it reads the count on every call, so
 * it follows changes to the list.
 */
package app.launcher.click;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ListLayoutManager extends LinearLayoutManager {
   public final CalendarWidget calendar;

   public ListLayoutManager(CalendarWidget calendar, Context context) {
      super(context);
      this.calendar = calendar;
   }

   public boolean canScrollVertically() {
      boolean canScroll;
      if(this.calendar.eventList.size() > 3) {
         canScroll = true;
      } else {
         canScroll = false;
      }

      return canScroll;
   }
}
