/*
 * Callback run at the end of every CustomSwitchPreference bind.
 */
package com.model.creative.launcher.setting.sub;

public interface CustomSwitchPreference$OnBindViewListener {
        void ready();
    }
