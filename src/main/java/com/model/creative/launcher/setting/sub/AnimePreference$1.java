/*
 * Forwards a ripple's completion to the owning AnimePreference by posting a
 * PreferenceClickRunnable on its bound row view.
 */
package com.model.creative.launcher.setting.sub;

import app.task.CompleteCallback;

final class AnimePreference$1 implements CompleteCallback {
  final AnimePreference owner;

  public AnimePreference$1(AnimePreference preference) {
    this.owner = preference;
  }

  @Override
  public final void onComplete() {
    // Does nothing until a click listener is set and onBindView has stored a row view.
    if (this.owner.getOnPreferenceClickListener() != null && AnimePreference.getRootView(this.owner) != null)
      AnimePreference.getRootView(this.owner).post(new PreferenceClickRunnable(this));
  }
}
