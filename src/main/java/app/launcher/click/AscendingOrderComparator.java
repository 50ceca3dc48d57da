package app.launcher.click;

import java.util.Comparator;

/**
 * Sorts SidebarItem by timestamp, oldest first.
 */
public final class AscendingOrderComparator implements Comparator {
   public final int compare(Object first, Object second) {
      SidebarItem firstItem = (SidebarItem)first;
      SidebarItem secondItem = (SidebarItem)second;
      // The long difference is cast to int, so gaps beyond the int range can wrap and flip the
      // sign.
      return (int)(firstItem.timestamp - secondItem.timestamp);
   }
}
