/*
 * Handles two unrelated clicks, chosen by mode. Mode 0 deletes a control center entry from the
 * stored selection. Any other value opens a color picker seeded with one swatch of the RGB light
 * screen. onColorChanged writes a picked color back into that same swatch, indexed by position.
 * owner and holder are untyped and are cast according to the mode.
 */
package app.widget.listeners;

import android.view.View;

import app.shortcut2.ShortcutEntry;
import app.util.AppUtils;

import com.android.billingclient.api.u_2;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerDialog;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;

import settings.ControlCenterControlsSetting;

/**
 * Click listener for list items; {@code mode} selects the action.
 */
public final class ItemActionClickListener implements View.OnClickListener, ColorPickerDialog.OnColorChangedListener {
    public final int mode;
    public final Object owner;
    public final int position;
    public final Object holder;

    public ItemActionClickListener(int position, Object owner, int mode, Object holder) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                removeControlItemAtPosition();
                break;
            default:
                showBreathColorPicker();
                break;
        }
    }

    private void removeControlItemAtPosition() {
        ControlItemAdapter adapter = (ControlItemAdapter) owner;
        int pos = position;
        StringBuilder sb = new StringBuilder();
        // Rebuilds the exact "component;" piece that the add path appended, so String.replace can
        // cut it out of the stored string.
        sb.append(((ShortcutEntry) adapter.items.get(pos)).intent.getComponent());
        sb.append(";");
        ControlItemHolder h = (ControlItemHolder) holder;
        String current = AppUtils.getControlCenterSelection(h.context);
        // replace drops every occurrence of the piece; if none is present, the saved string is
        // unchanged.
        String updated = current.replace(sb, "");
        AppUtils.saveControlCenterSelection(h.context, updated);
        // adapter.listener must be the ControlCenterControlsSetting screen, or this cast throws.
        ControlCenterControlsSetting preference = (ControlCenterControlsSetting) adapter.listener;
        preference.refreshLists();
        if (preference.service != null) {
            preference.service.controlsChanged = Boolean.TRUE;
        }
    }

    private void showBreathColorPicker() {
        RGBLightSettingActivity ctx = (RGBLightSettingActivity) owner;
        // The picker opens on the tapped swatch's current color.
        ColorPickerDialog picker =
                new ColorPickerDialog(
                        ctx, ctx.colors[position], 1);
        picker.colorListener = new u_2(this, 12);
        picker.setAlphaSliderVisible(true);
        picker.setHexValueEnabled(false);
        picker.show();
    }

    /** The picked colour replaces the tapped swatch's (mode 1). */
    @Override
    public void onColorChanged(int color) {
        RGBLightSettingActivity ctx = (RGBLightSettingActivity) owner;
        // position must be within the colors array, or this throws ArrayIndexOutOfBoundsException;
        // refreshViews runs after the store.
        ctx.colors[position] = color;
        ctx.refreshViews();
    }
}
