/*
 * Copies each delivered list into a new ArrayList on the ShapeView, so later changes to the
 * delivered list do not reach appList. It then asks the view to update, even when the list is
 * empty.
 */
package app.freestyle.adapter;

import androidx.lifecycle.Observer;

import app.shortcut.ShortcutInfo2;

import com.midelor.freestyle.util.ShapeView;

import java.util.ArrayList;

public final class ShapeListObserver implements Observer {
   public final ShapeView shapeView;

   public ShapeListObserver(ShapeView shapeView) {
      this.shapeView = shapeView;
   }

   @Override
   public final void onChanged(Object value) {
      ArrayList list = (ArrayList)value;
      ShapeView shapeView = this.shapeView;
      ArrayList apps = new ArrayList<>(list);
      shapeView.appList = apps;
      if (apps.size() > 0) {
         ((ShortcutInfo2)shapeView.appList.get(0)).icon.getWidth();
         ((ShortcutInfo2)shapeView.appList.get(0)).icon.getWidth();
      }

      shapeView.update();
   }
}
