package com.model.creative.launcher.setting.sub;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Makes the blinking view visible only while the animation runs.
 */
final class AnimePreference$2 extends AnimatorListenerAdapter {
  final View anime;

  public AnimePreference$2(View view) {
    this.anime = view;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    super.onAnimationEnd(animator);
    // 4 is View.INVISIBLE, so the view keeps its space in the layout after hiding.
    this.anime.setVisibility(4);
  }
  
  @Override
  public final void onAnimationStart(Animator animator) {
    super.onAnimationStart(animator);
    // 0 is View.VISIBLE.
    this.anime.setVisibility(0);
  }
}
