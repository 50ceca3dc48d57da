/*
 * Holds one object per thread, chosen by the type given at construction: type 0 gets a Paint, type
 * 1 a strict US-locale GMT date formatter, and any other type a Random.
 */
package app.render;

import android.graphics.Paint;

import java.util.TimeZone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public final class PaintPool extends ThreadLocal
{
  public final int type;

  public PaintPool(int type)
  {
    this.type = type;
  }

  /**
   * Restores anti-aliasing, bitmap filtering, opaque white, fill style, and no shader or transfer
   * mode, so that state left by the last user on this thread does not carry over.
   */
  public Paint getResetPaint()
  {
    Paint paint = (Paint)super.get();

    paint.setAntiAlias(true);
    paint.setFilterBitmap(true);
    paint.setColor(-1);
    paint.setShader(null);
    paint.setStyle(Paint.Style.FILL);
    paint.setXfermode(null);

    return paint;
  }

  @Override
  public Object get()
  {
    // Only type 0 is reset on each get; other types return the stored object as it is.
    switch (this.type) {
      case 0:
        return getResetPaint();
    }

    return super.get();
  }

  @Override
  public final Object initialValue()
  {
    switch (this.type) {
      case 0:
        return new Paint();
      case 1:
        DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setLenient(false);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }
    return new Random();
  }
}
