/*
 * Orders Integer hue angles in degrees by how near each lies to a fixed target hue, measured
 * around the color circle, so an ascending sort puts the nearest hue first.
 */
package app.freestyle.adapter;

import java.util.Comparator;

public final class HueAngleComparator implements Comparator {
   public final int order;
   public final int hue;

   public HueAngleComparator(int hue, int order) {
      this.order = order;
      this.hue = hue;
   }

   /**
    * The gap folds at 180: target 10 and hue 350 differ by 340, taken as 360 - 340 = 20. A
    * negative result means the first hue is nearer, and equal gaps such as 60 and 300 from target
    * 0 give 0.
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
