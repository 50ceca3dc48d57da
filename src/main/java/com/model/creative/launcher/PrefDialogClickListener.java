/*
 * Routes a dialog click by kind to a handler on target, with context as its second value. Kinds 0,
 * 1, 2 and the default call static methods; kind 3 applies the color picker's choice inline. Both
 * fields are cast only in onClick, so a target or context of the wrong type for its kind fails
 * with ClassCastException when the button is pressed.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;

import com.liveeffectlib.colorpicker.ColorPickerLayout;
import com.liveeffectlib.ui.ColorPickerPalette;
import com.model.creative.launcher.setting.pref.DesktopPrefActivity;

import colorpicker2.ColorPickerDialog;

/**
 * Dialog click listener shared by several preference screens and the color
 * picker dialog; {@code kind} selects which handler runs.
 */
public final class PrefDialogClickListener implements android.content.DialogInterface.OnClickListener {

    /** 0 = ABCDrawerPrefActivity, 1 = EditModePagedView, 2 = LauncherSetting,
     *  3 = ColorPickerDialog, any other value = DesktopPrefActivity. */
    public final int kind;

    /** ABCDrawerPrefActivity, EditModePagedView, LauncherSetting,
     *  ColorPickerDialog or DesktopPrefActivity. */
    public final Object target;

    /** An Activity, a DeferredLauncherTask or a ColorPickerLayout, depending on the kind. */
    public final Object context;

    public PrefDialogClickListener(int kind, Object target, Object context) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ABCDrawerPrefActivity.onGridSizePortraitConfirmed((ABCDrawerPrefActivity) target,
                        (Activity) context, dialog);
                break;
            case 1: {
                // Kind 1 carries a DeferredLauncherTask as context, which confirmIntroAndRun
                // receives along with the dialog.
                DeferredLauncherTask task = (DeferredLauncherTask) context;
                EditModePagedView.confirmIntroAndRun((EditModePagedView) target, task, dialog);
                break;
            }
            case 2:
                LauncherSetting.onDockIconSizeConfirmed((LauncherSetting) target, (Activity) context, dialog);
                break;
            case 3: {
                ColorPickerDialog d = (ColorPickerDialog) target;
                final ColorPickerLayout layout = (ColorPickerLayout) context;
                // If the color is unchanged, both the clicked dialog and the ColorPickerDialog are
                // dismissed and no callback fires.
                if (layout.colorPickerView.getColor() == d.selectedColor) {
                    dialog.dismiss();
                    d.dismiss();
                } else {
                    // For a changed color, say selectedColor 0xFF00FF00 and picker 0xFFFF0000,
                    // selectedColor becomes 0xFFFF0000. The palette is redrawn only when both the
                    // palette and its colors array exist, then onColorSelected reports the picker
                    // color.
                    final int c = layout.colorPickerView.getColor();
                    if (d.selectedColor != c) {
                        d.selectedColor = c;
                        ColorPickerPalette palette = d.colorPalette;
                        if (palette != null) {
                            int[] colorList = d.colors;
                            if (colorList != null) {
                                palette.drawPalette(c, colorList);
                            }
                        }
                    }
                    d.onColorSelected(layout.colorPickerView.getColor());
                    // In this branch only the clicked dialog is dismissed; d.dismiss() is not
                    // called.
                    dialog.dismiss();
                }
                break;
            }
            default:
                DesktopPrefActivity.applyTextSize((DesktopPrefActivity) target,
                        (Activity) context, dialog);
                break;
        }
    }
}
