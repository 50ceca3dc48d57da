/*
 * Callback fired each time CustomPreference returns its row from getView.
 */
package com.model.creative.launcher.setting.sub;

public interface CustomPreference$OnPreferenceVisibleListener {
        void onPreferenceVisible();
    }
