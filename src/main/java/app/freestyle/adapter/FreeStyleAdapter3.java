/*
 * Supplies the views and offsets for a ring of app slots, using the mode, screen width, scale and
 * listeners it inherits from AbstractAppGrid. setItems hands in the selected apps. getItem builds
 * one slot's view by finding the app whose position equals the index and the default shortcut with
 * the same component name. When no app sits at that index it returns a clickable placeholder
 * instead. getPosition turns an index into an offset on a circle whose radius is screenWidth /
 * 2.5.
 */
package app.freestyle.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.click.ClickDispatcher;
import app.shortcut.ShortcutInfo2;
import app.svg.LauncherUtils2;

import com.midelor.freestyle.util.FreeStyleAppInfo;

import java.util.Iterator;
import java.util.List;

public final class FreeStyleAdapter3 extends AbstractAppGrid implements LayoutAdapterApi {
   /**
    * Slot count used by getItemCount and as the divisor of 360° in getPosition; the default 8
    * spaces slots 45° apart.
    */
   public int itemCount = 8;
   public boolean showLabels = false;

   public FreeStyleAdapter3(Context context) {
      super(context);
   }

   @Override
   public final void setItems(List items) {
      this.selectedApps = items;
   }

   @Override
   public final int getColumnCount() {
      return this.selectedIndex;
   }

   @Override
   public final int getRowCount() {
      return 127;
   }

   @Override
   public final int getFirstIndex() {
      return 0;
   }

   @Override
   public final void resetMode() {
      this.layoutMode = 1;
   }

   @Override
   public final void setShowLabels(boolean showLabels) {
      this.showLabels = showLabels;
   }

   @Override
   public final void setItemCount(int itemCount) {
      this.itemCount = itemCount;
   }

   @Override
   public final View getItem(int index) {
      int width;
      // Slot width passed to setupScaledView: mode 0 uses an eighth of the screen width (1080 px
      // gives 135), mode 1 a dimension resource, and any other mode 0.
      switch (this.layoutMode) {
      case 0:
         width = this.screenWidth / 8;
         break;
      case 1:
         width = this.context.getResources().getDimensionPixelSize(2131165297);
         break;
      default:
         width = 0;
      }

      // Only the first app with this position counts, since both outcomes below return from inside
      // the loop.
      Iterator apps = this.selectedApps.iterator();
      while (apps.hasNext()) {
         FreeStyleAppInfo info = (FreeStyleAppInfo)apps.next();
         if (info.position == index) {
            ComponentName componentName = info.componentKey.componentName;
            Iterator components = this.defaultComponents.iterator();
            ShortcutInfo2 shortcut;
            // Linear search of defaultComponents by component name; when none matches, shortcut
            // ends null and the slot returns null rather than a placeholder.
            do {
               if (!components.hasNext()) {
                  shortcut = null;
                  break;
               }

               shortcut = (ShortcutInfo2)components.next();
            } while (!shortcut.componentName.equals(componentName));

            View view;
            if (shortcut == null) {
               view = null;
            } else {
               switch (this.layoutMode) {
               case 0:
                  view = View.inflate(this.context, 2131558706, null);
                  break;
               case 1:
                  view = View.inflate(this.context, 2131558707, null);
                  break;
               default:
                  view = null;
               }

               ImageView iconView = (ImageView)view.findViewById(2131362781);
               TextView labelView = (TextView)view.findViewById(2131364112);
               iconView.setImageBitmap(shortcut.icon);
               view.setOnTouchListener(this.touchListener);
               if (this.showLabels) {
                  labelView.setText(shortcut.title);
               } else {
                  labelView.setVisibility(View.GONE);
               }

               view.setTag(componentName);
            }

            if (view == null) {
               return null;
            }

            view.setScaleY(this.scale);
            LauncherUtils2.setupScaledView(view, this.scale, width, -2, this.clickListener);
            view.setId(index);
            return view;
         }
      }

      // No app is assigned to this index, so a placeholder is returned whose clicks go to
      // clickListener, whose id is the index, and which is scaled on both axes.
      ClickDispatcher listener = this.clickListener;
      View view = View.inflate(this.context, 2131558703, null);
      view.setOnClickListener(listener);
      view.setId(index);
      view.setScaleX(this.scale);
      view.setScaleY(this.scale);
      return view;
   }

   @Override
   public final int getItemCount() {
      return this.itemCount;
   }

   @Override
   public final OffsetPoint getPosition(int index) {
      float density = this.context.getResources().getDisplayMetrics().density;
      // Example with screenWidth 1080 and itemCount 8: radius 432 and step 45°. Index 0 gives
      // angle -90° and offset (0, -432), and index 2 gives 0° and (432, 0), so slots run clockwise
      // from the top when y grows downward as in view coordinates.
      int radius = (int)(this.screenWidth / 2.5F);
      // An itemCount of 0 makes step infinite and cos/sin NaN, which the int casts turn into an
      // offset of (0, 0).
      double step = 360.0 / this.itemCount;
      double distance = radius;
      double position = index;
      // angle in radians, starting at the top
      double angle = (position * step - 90.0) * 0.017453292519943295;
      double cos = Math.cos(angle);
      double sin = Math.sin(angle);
      return new OffsetPoint((int)(cos * distance), (int)(sin * distance));
   }

   @Override
   public final void decorate(ImageView view) {
      LauncherUtils2.applyIconResource(this, view);
   }
}
