/*
 * Seven-column grid layout, one column per weekday, that never scrolls vertically, so the month
 * grid stays fixed.
 */
package app.launcher.click;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class WeekGridLayoutManager extends GridLayoutManager {
   public WeekGridLayoutManager(Context context) {
      super(context, 7);
   }

   public boolean canScrollVertically() {
      return false;
   }
}
