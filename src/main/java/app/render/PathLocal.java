/*
 * Reuses one Path per thread and empties it on every get, so callers must finish with it before
 * the next get on that thread.
 */
package app.render;

import android.graphics.Path;

public final class PathLocal extends ThreadLocal
{
  @Override
  public final Path get()
  {
    Path p = (Path)super.get();
    p.reset();
    return p;
  }

  @Override
  public final Object initialValue()
  {
    return new Path();
  }
}
