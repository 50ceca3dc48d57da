/*
 * Runnable that hands the host's owner preference to that preference's own click listener, which
 * must be set when it runs.
 */
package com.model.creative.launcher.setting.sub;

public final class PreferenceClickRunnable implements Runnable {
    public PreferenceClickRunnable(AnimePreference$1 host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.owner.getOnPreferenceClickListener()
                .onPreferenceClick(this.host.owner);
    }

    public final AnimePreference$1 host;
}
