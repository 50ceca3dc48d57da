/*
 * Holds the cached BubbleTextView that AllappsAdapter keeps per list position.
 */
package com.model.creative.launcher;

final class ViewHolder {

  BubbleTextView mAppIconTitleIntent;

  public ViewHolder() {
    super();
  }

}
