/*
 * Handles a dialog button. The dialog is dismissed first, so it closes whatever happens next. Only
 * when PrimeHelper.openPrimeFeaturesIfLocked returns false does it store "13" as the two-finger-up
 * gesture preference, set Workspace's static flag and show a short toast.
 */
package com.model.creative.launcher.hide;

import android.content.DialogInterface;
import android.widget.Toast;

import com.model.creative.launcher.Workspace;

import app.icon.PrimeHelper;
import app.prefs.PrefsManager;

public final class TwoFingersGestureClickListener implements DialogInterface.OnClickListener {

	public final HideAppsShowActivity host;

	public TwoFingersGestureClickListener(final HideAppsShowActivity host) {
		super();
		this.host = host;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		 HideAppsShowActivity dialogClick = this.host;
	      dialog.dismiss();
	      HideAppsShowActivity context = dialogClick;
	      if (!PrimeHelper.openPrimeFeaturesIfLocked(context)) {
	         PrefsManager.getInstance(context).setStringTracked(PrefsManager.getPreferencesName(context), "pref_guesture_two_fingers_up", "13");
	         Workspace.sTwoFingersUpDownOn = true;
	         Toast.makeText(context, 2131953387, Toast.LENGTH_SHORT).show();
	      }

	}

}
