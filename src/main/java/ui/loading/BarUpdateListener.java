/*
 * Copies each animation frame's float value into one slot of its owner's barScales array and asks
 * the owner to redraw, so each bar follows its own animator.
 */
package ui.loading;

import android.animation.ValueAnimator;

public final class BarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final int index;
   public final BarsLoadingDrawable owner;

   public BarUpdateListener(BarsLoadingDrawable owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   public final void onAnimationUpdate(ValueAnimator animator) {
      float[] scales = this.owner.barScales;
      int barIndex = this.index;
      float scale = ((Float)animator.getAnimatedValue()).floatValue();
      scales[barIndex] = scale;
      this.owner.invalidateSelf();
   }
}
