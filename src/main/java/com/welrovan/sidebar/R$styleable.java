/*
 * Holds one public constant: switchViewAttrs, an array of two attribute IDs.
 */
package com.welrovan.sidebar;

public final class R$styleable  {
  public static final int[] switchViewAttrs={ 2130970083, 2130970084 };
}
