/*
 * Contract for slot adapters: take the app list, report layout counts, build per-index views and
 * offsets, and decorate icon views.
 */
package app.freestyle.adapter;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

public interface LayoutAdapterApi {
   void setItems(List items);

   int getColumnCount();

   int getRowCount();

   int getFirstIndex();

   void resetMode();

   void setShowLabels(boolean showLabels);

   void setItemCount(int itemCount);

   View getItem(int index);

   int getItemCount();

   OffsetPoint getPosition(int index);

   void decorate(ImageView view);
}
