/*
 * Stops the UserFonts scan whenever the dialog it is attached to is dismissed, however the
 * dismissal happens, so the scan does not outlive the dialog.
 */
package com.model.creative.launcher;

import android.content.DialogInterface;

import com.model.creative.launcher.data.UserFonts;

public final class UserFontsDismissListener implements DialogInterface.OnDismissListener{
    public final UserFonts fonts;
    public UserFontsDismissListener(UserFonts fonts) {
        this.fonts = fonts;
    }
    @Override
    public final void onDismiss(DialogInterface dialog) {
        fonts.StopScaning();
    }
}
