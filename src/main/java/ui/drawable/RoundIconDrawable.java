/*
 * Draws a rounded rectangle in a resource colour over the drawable's bounds and centres a
 * fixed-size resource bitmap on it. Both setBounds and draw recompute the centred icon rectangle
 * from the bounds. draw first runs BitmapDrawable's own drawing and then paints the background and
 * the icon on top.
 */
package ui.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public final class RoundIconDrawable extends BitmapDrawable {
   /**
    * The icon is filtered when scaled into iconRect.
    */
   public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
   public final RectF backgroundRect = new RectF();
   public final Rect iconRect = new Rect();
   /**
    * The icon's side length in pixels, read from a dimension resource and truncated to an int.
    */
   public final int iconSize;
   public final float cornerRadius;
   public final Bitmap icon;


   public RoundIconDrawable(View view) {
      this(view.getContext());
   }

   public RoundIconDrawable(Context context) {
      this.iconSize = (int)context.getResources().getDimension(2131166749);
      this.cornerRadius = context.getResources().getDimension(2131166748);
      this.icon = ((BitmapDrawable)context.getResources().getDrawable(2131233343)).getBitmap();
      this.paint.setAntiAlias(true);
      this.paint.setColor(context.getResources().getColor(2131100788));
   }

   public final void draw(Canvas canvas) {
      super.draw(canvas);
      Rect bounds = getBounds();
      // lay out the icon rect from the current bounds whenever real bounds are known
      if (bounds.width() > 0) {
         // With bounds of 100 by 80 and an iconSize of 48, left is 26 and top is 16, which gives
         // an icon rectangle from (26, 16) to (74, 64).
         int left = (bounds.width() - this.iconSize) / 2;
         int top = (bounds.height() - this.iconSize) / 2;
         this.iconRect.set(left, top, left + this.iconSize, top + this.iconSize);
         this.backgroundRect.set(bounds);
      }
      canvas.drawRoundRect(this.backgroundRect, this.cornerRadius, this.cornerRadius, this.paint);
      int color = this.paint.getColor();
      // The paint is set to opaque white so that the bitmap is drawn at full alpha; the saved
      // colour is then restored for the next background fill.
      this.paint.setColor(-1);
      canvas.drawBitmap(this.icon, null, this.iconRect, this.paint);
      this.paint.setColor(color);
   }

   public final void setBounds(Rect rect) {
      super.setBounds(rect);
      this.backgroundRect.set(rect);
      int left = (rect.width() - this.iconSize) / 2;
      int top = (rect.height() - this.iconSize) / 2;
      this.iconRect.set(left, top, left + this.iconSize, top + this.iconSize);
   }
}
