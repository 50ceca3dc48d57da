/*
 * Draws a colored circle sized to the drawable's bounds, with a tiled pattern behind colors that
 * are not fully opaque and a stroked border. The constructor builds the three paints once. draw
 * takes the bounds' center and a radius of half the shorter side, then paints pattern, border and
 * fill in that order, so the fill lies on top. Type 0 draws the border only for the color -1,
 * while any other type always draws it. The other overrides behave the same for every type.
 */
package colorpicker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class ColorCircleDrawable extends Drawable {
   public int color;
   /**
    * Chooses the pattern bitmap and the border rule; type 1 also leaves the border at Paint's
    * default color.
    */
   public final int type;
   /**
    * Holds the swatch color and fills the circle; since no stroke style is set, its stroke width
    * only shrinks the radius it is drawn at.
    */
   public final Paint selectionPaint;
   public final Paint patternPaint;
   public final Paint borderPaint;

   public ColorCircleDrawable(Resources resources, int color, int type) {
      super();
      this.type = type;
      Paint border = new Paint();
      this.borderPaint = border;
      border.setAntiAlias(true);
      this.borderPaint.setStyle(Paint.Style.STROKE);
      int patternRes;
      if (type == 1) {
         patternRes = 2131231111;
      } else {
         border.setColor(-3881788);
         patternRes = 2131231109;
      }

      // tiled bitmap drawn behind colors that are not fully opaque
      Bitmap pattern = ((BitmapDrawable)resources.getDrawable(patternRes)).getBitmap();
      Paint patternPaint = new Paint();
      this.patternPaint = patternPaint;
      patternPaint.setAntiAlias(true);
      this.patternPaint.setShader(new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
      Paint colorPaint = new Paint();
      colorPaint.setAntiAlias(true);
      // The stroke width is twice the display density, so the fill radius shrinks by one density
      // unit: at density 3 with bounds 100 px wide, the fill circle has radius 50 - 6/2 = 47.
      colorPaint.setStrokeWidth(resources.getDisplayMetrics().density * 2.0F);
      colorPaint.setColor(color);
      this.selectionPaint = colorPaint;
      this.color = color;
      colorPaint.setColor(color);
      this.invalidateSelf();
   }

   @Override
   public final void draw(Canvas canvas) {
      switch (this.type) {
         case 0:
            Rect bounds = this.getBounds();
            int centerX = bounds.centerX();
            int centerY = bounds.centerY();
            int radius = Math.min(bounds.width(), bounds.height()) / 2;
            // An alpha below 255 lets the background show, so the pattern is drawn first, 0.6 px
            // inside the full radius, and shows through the fill.
            if (Color.alpha(this.color) < 255) {
               canvas.drawCircle((float)centerX, (float)centerY, (float)radius - 0.6F, this.patternPaint);
            }

            // -1 sets every ARGB channel to 255; in type 0 only that color gets the border.
            if (this.color == -1) {
               canvas.drawCircle((float)centerX, (float)centerY, (float)radius, this.borderPaint);
            }

            if (this.selectionPaint != null) {
               canvas.drawCircle((float)centerX, (float)centerY, (float)radius - this.selectionPaint.getStrokeWidth() / 2.0F, this.selectionPaint);
            }
            break;
         default:
            Rect area = this.getBounds();
            int x = area.centerX();
            int y = area.centerY();
            int r = Math.min(area.width(), area.height()) / 2;
            if (Color.alpha(this.color) < 255) {
               canvas.drawCircle((float)x, (float)y, (float)r - 0.6F, this.patternPaint);
            }

            // Unlike type 0, the border is drawn for every color.
            canvas.drawCircle((float)x, (float)y, (float)r, this.borderPaint);
            if (this.selectionPaint != null) {
               canvas.drawCircle((float)x, (float)y, (float)r - this.selectionPaint.getStrokeWidth() / 2.0F, this.selectionPaint);
            }
      }

   }

   @Override
   public final int getOpacity() {
      switch (this.type) {
         case 0:
            return -3;
         default:
            return -3;
      }
   }

   @Override
   public final boolean isStateful() {
      switch (this.type) {
         case 0:
            return true;
         default:
            return true;
      }
   }

   /**
    * The drawable reports itself stateful, but this returns false for every state, so a state
    * change never asks for a redraw.
    */
   @Override
   public final boolean onStateChange(int[] state) {
      switch (this.type) {
         case 0:
            return false;
         default:
            return false;
      }
   }

   /**
    * Only the border and pattern paints take this alpha; the fill paint keeps the alpha of its
    * color.
    */
   @Override
   public final void setAlpha(int alpha) {
      switch (this.type) {
         case 0:
            this.borderPaint.setAlpha(alpha);
            this.patternPaint.setAlpha(alpha);
            break;
         default:
            this.borderPaint.setAlpha(alpha);
            this.patternPaint.setAlpha(alpha);
      }

   }

   /**
    * As with setAlpha, the filter reaches only the border and pattern paints.
    */
   @Override
   public final void setColorFilter(ColorFilter filter) {
      switch (this.type) {
         case 0:
            this.borderPaint.setColorFilter(filter);
            this.patternPaint.setColorFilter(filter);
            break;
         default:
            this.borderPaint.setColorFilter(filter);
            this.patternPaint.setColorFilter(filter);
      }

   }
}
