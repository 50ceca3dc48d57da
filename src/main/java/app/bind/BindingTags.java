/*
 * Holds a one-entry sparse array, filled once at class load, that maps index 0 to "_all".
 */
package app.bind;

import android.util.SparseArray;

public abstract class BindingTags
{
  public static final SparseArray tags = new SparseArray(1);

  static
  {
    int index = 0;
    String value = "_all";

    tags.put(index, value);
  }
}
