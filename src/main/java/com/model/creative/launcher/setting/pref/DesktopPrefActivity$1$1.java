/*
 * Dismiss listener for the default-launcher warning dialog; dismissing that dialog triggers no
 * further action.
 */
package com.model.creative.launcher.setting.pref;

import android.content.DialogInterface;

final class DesktopPrefActivity$1$1 implements DialogInterface.OnDismissListener {
    public DesktopPrefActivity$1$1() {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
