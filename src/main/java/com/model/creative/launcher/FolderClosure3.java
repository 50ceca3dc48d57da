/*
 * Runs one of five click actions chosen by caseIndex, each casting target to its own owner:
 * opening the folder background colour picker, returning the apps picked in an app chooser screen,
 * opening the app chooser for a dock gesture, opening the prime features screen from settings, or
 * dismissing a dialog. The caller must pair each index with the matching owner type.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import app.icon.PrimeHelper;

import com.android.colorpicker.ColorPickerPreference;
import com.model.creative.launcher.gesture.AppChooserActivity;
import com.model.creative.launcher.setting.data.SettingData;

final class FolderClosure3 implements View.OnClickListener {
	// Selects which owner's click action this shared listener performs
	public final int caseIndex;
	final Object target;

	public FolderClosure3(Object target, int caseIndex) {
		this.caseIndex = caseIndex;
		this.target = target;
	}

	public final void onClick(View view) {
		switch (this.caseIndex) {
			case 0:
				Folder folder = (Folder) this.target;
				// The picker opens only when openPrimeFeaturesIfLocked returns false; otherwise
				// the click does nothing more here.
				if (!PrimeHelper.openPrimeFeaturesIfLocked((Activity)folder.mLauncher)) {
					ColorPickerPreference colorPickerPreference = new ColorPickerPreference(folder.getContext());
					colorPickerPreference.setKey("pref_folder_background_color");
					colorPickerPreference.alphaSliderEnabled = true;
					colorPickerPreference.hexValueEnabled = true;
					colorPickerPreference.previewEnabled = true;
					int folderBackgroundColor = SettingData.getFolderBackgroundColor(folder.getContext());
					// The picker starts from the saved colour's RGB with alpha 51, about 20% of
					// 255, rather than from the saved alpha.
					colorPickerPreference.setColor(Color.argb(51, Color.red(folderBackgroundColor), Color.green(folderBackgroundColor), Color.blue(folderBackgroundColor)));
					colorPickerPreference.showDialog();
					colorPickerPreference.setOnPreferenceChangeListener(new FolderClosure3x1(this, 0));
					return;
				}
				return;
			case 1:
				ABCChoseAppsActivity choseAppsActivity = (ABCChoseAppsActivity) this.target;
				// The request code decides how the selected apps are returned; a code not listed
				// skips to finish with no result set here.
				switch (ABCChoseAppsActivity.getRequestCode(choseAppsActivity)) {
					case 33:
						choseAppsActivity.returnAppsJsonString();
						break;
					case 34:
					case 35:
					case 36: {
						// Codes 34 to 36 need at least two selected apps; with fewer a toast shows
						// and the screen stays open, because this return skips finish.
						if (choseAppsActivity.mSelectApps == null || choseAppsActivity.mSelectApps.size() < 2) {
							Toast.makeText(choseAppsActivity, R.string.app_select_num_limit, Toast.LENGTH_SHORT).show();
							return;
						}
						if (choseAppsActivity.mSelectApps == null) {
							choseAppsActivity.setResult(Activity.RESULT_CANCELED);
							break;
						}
						Intent selectIntent = new Intent();
						selectIntent.putParcelableArrayListExtra("intent_key_apps", choseAppsActivity.mSelectApps);
						choseAppsActivity.setResult(Activity.RESULT_OK, selectIntent);
						break;
					}
					case 68:
						choseAppsActivity.returnAppsStr();
						break;
					case 69:
						choseAppsActivity.returnAppsJsonString();
						break;
					case 71:
						choseAppsActivity.returnAppsStr();
						break;
					case 72:
						// Code 72 needs at least one selected app; with none the click is ignored
						// and the screen stays open.
						if (choseAppsActivity.mSelectApps == null || choseAppsActivity.mSelectApps.size() < 1) {
							return;
						}
						if (choseAppsActivity.mSelectApps == null) {
							choseAppsActivity.setResult(Activity.RESULT_CANCELED);
							break;
						}
						Intent intent = new Intent();
						intent.putParcelableArrayListExtra("intent_key_apps", choseAppsActivity.mSelectApps);
						choseAppsActivity.setResult(Activity.RESULT_OK, intent);
						break;
				}
				// Reached by every listed code that passes its checks and by any unlisted code.
				choseAppsActivity.finish();
				return;
			case 2:
				AppChooserActivity.showAppChooserAcivity(DockGesturesInfo.getActivity((DockGesturesInfo) this.target), null, 4);
				return;
			case 3:
				ABCPrimeFeaturesPrefActivity.startActivity((LauncherSetting) this.target);
				return;
			default:
				// The parallel space tips dialog's button closes it (Launcher.showParallelSpaceTipsDialog).
				((android.app.Dialog) this.target).dismiss();
				return;

		}
	}
}
