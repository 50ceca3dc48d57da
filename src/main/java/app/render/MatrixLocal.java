/*
 * Gives each thread its own Matrix, created on first use and never reset between calls.
 */
package app.render;

import android.graphics.Matrix;

public final class MatrixLocal extends ThreadLocal
{
  @Override
  public final Object initialValue()
  {
    return new Matrix();
  }
}
