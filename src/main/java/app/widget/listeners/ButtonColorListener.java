/*
 * Applies a new control center button color from the preference screen. When the color differs
 * from the stored one, it persists the color, tints the running side button's drawable, and
 * recolors the settings screen's preview. It returns true in both cases, so the preference always
 * accepts the value.
 */
package app.widget.listeners;

import android.graphics.PorterDuff;
import android.preference.Preference;

import app.util.AppUtils;

import services.ControlCenterService;
import services.SideButtonView;

import settings.ControlCenterButtonSetting;

/**
 * Stores the picked control center button color and applies it to the running button and the preview.
 */
public final class ButtonColorListener implements Preference.OnPreferenceChangeListener {
    public final ControlCenterButtonSetting setting;

    public ButtonColorListener(ControlCenterButtonSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be an Integer holding an ARGB color; any other type throws.
        int color = ((Integer) newValue).intValue();
        ControlCenterButtonSetting a = setting;
        int state = ControlCenterButtonSetting.sState;
        AppUtils.getControlCenterButtonColor(a);
        int existing = AppUtils.getControlCenterButtonColor(a);
        // An unchanged color skips the write and all view updates.
        if (existing != color) {
            // commit writes synchronously, so the value is stored before the live button is
            // tinted.
            a.getSharedPreferences("pref_control_center_prefernce", 0).edit()
                    .putInt("pref_control_center_button_color", color).commit();
            ControlCenterService service = a.service;
            if (service != null) {
                SideButtonView button = service.sideButton;
                if (button != null) {
                    // SRC_IN replaces the drawable's colors with the picked color and keeps its
                    // alpha shape.
                    button.buttonDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    // The handle's background is reassigned only while the button has a content
                    // view.
                    if (button.contentView != null) {
                        button.handleView.setBackgroundDrawable(button.buttonDrawable);
                    }
                }
            }
            a.colorPreview.setBackgroundColor(color);
        }
        return true;
    }
}
