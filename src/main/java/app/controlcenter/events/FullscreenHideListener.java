/*
 * Shows or removes the control center's floating button as system UI visibility changes, but only
 * while hiding in fullscreen is enabled. It reads the preference on every change, and the window
 * manager it is given is the one it removes the button from.
 */
package app.controlcenter.events;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

import services.ControlCenterService;

public final class FullscreenHideListener implements View.OnSystemUiVisibilityChangeListener {

    public final ControlCenterService service;
    public final WindowManager windowManager;


    public FullscreenHideListener(ControlCenterService service, WindowManager windowManager) {
        this.service = service;
        this.windowManager = windowManager;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        final ControlCenterService service = this.service;
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(service);
        // The default is true, so the behavior is on until the preference is turned off.
        if (preferences.getBoolean("pref_enable_hide_in_fullscreen", true)) {
            // Only a value of exactly SYSTEM_UI_FLAG_VISIBLE (0) counts as visible. Any set flag,
            // such as fullscreen, removes the button.
            if (visibility == View.SYSTEM_UI_FLAG_VISIBLE)
                service.showControlCenterButton();
            else {
                try {
                    windowManager.removeView(service.controlCenterButton);
                } catch (Exception exc) {
                    // the button may not be attached
                }
            }
        }
    }
}
