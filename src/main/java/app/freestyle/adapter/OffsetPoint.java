/*
 * Immutable x/y pair; FreeStyleAdapter3 fills it with truncated circle offsets.
 */
package app.freestyle.adapter;

public final class OffsetPoint {
   public final float x;
   public final float y;

   public OffsetPoint(float x, float y) {
      this.x = x;
      this.y = y;
   }
}
