/*
 * Comparator ranking Integer hues by circular distance to a target hue; IconTask sorts its anchor
 * hues with it so the closest tinted back plate is tried first.
 */
package app.freestyle.adapter;

import java.util.Comparator;

public final class HueDistanceComparator implements Comparator {
   public final int order;
   public final int hue;

   public HueDistanceComparator(int hue, int order) {
      this.order = order;
      this.hue = hue;
   }

   /**
    * Each hue's gap to the target takes the shorter arc: target 200 and hue 0 differ by 200,
    * folded to 160. Elements must be non-null Integers, or the cast or unboxing throws.
    */
   @Override
   public final int compare(Object first, Object second) {
      int order = this.order;
      Integer firstHue = (Integer)first;
      Integer secondHue = (Integer)second;
      switch (order) {
         case 0: {
            int firstValue = firstHue;
            int hue = this.hue;
            int distance = Math.abs(firstValue - hue);
            int wrapped = distance > 180 ? 360 - distance : distance;
            int otherDistance = Math.abs(secondHue.intValue() - hue);
            return wrapped - (otherDistance > 180 ? 360 - otherDistance : otherDistance);
         }
         default: {
            int firstValue = firstHue;
            int hue = this.hue;
            int distance = Math.abs(firstValue - hue);
            int wrapped = distance > 180 ? 360 - distance : distance;
            int otherDistance = Math.abs(secondHue.intValue() - hue);
            return wrapped - (otherDistance > 180 ? 360 - otherDistance : otherDistance);
         }
      }
   }
}
