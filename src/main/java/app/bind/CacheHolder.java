/*
 * Exposes one static HashMap, created empty, which every caller shares without synchronization.
 */
package app.bind;

import java.util.HashMap;

public abstract class CacheHolder
{
  public static final HashMap map = new HashMap(0);
}
