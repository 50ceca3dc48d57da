package app.launcher.click;

import java.util.Comparator;

/**
 * Sorts SidebarItem by timestamp, oldest first.
 */
public final class AscendingOrderComparator implements Comparator {
   public final int compare(Object first, Object second) {
      SidebarItem firstItem = (SidebarItem)first;
      SidebarItem secondItem = (SidebarItem)second;
      // The long timestamps are compared directly, so the sign holds for gaps of any size.
      return firstItem.timestamp < secondItem.timestamp ? -1
            : (firstItem.timestamp > secondItem.timestamp ? 1 : 0);
   }
}
