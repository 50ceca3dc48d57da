/*
 * Animator listener that shows its view when an animation starts and hides it when the animation
 * ends.
 */
package com.model.creative.launcher.setting.sub;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AnimePreference$2 extends AnimatorListenerAdapter {
  final View anime;

  public AnimePreference$2(View view) {
    this.anime = view;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    super.onAnimationEnd(animator);
    // INVISIBLE keeps the view's space in the layout after hiding.
    this.anime.setVisibility(View.INVISIBLE);
  }
  
  @Override
  public final void onAnimationStart(Animator animator) {
    super.onAnimationStart(animator);
    // The view is made visible at the start because an earlier run leaves it INVISIBLE, and the
    // alpha changes would not show otherwise.
    this.anime.setVisibility(View.VISIBLE);
  }
}
