/*
 * Serves a folder both as its drag-exit alarm listener and as the handler for its drop-down menu.
 * The alarm completes the drag exit; menu item 0 adds apps to the folder, item 1 sorts its
 * contents and records it as sorted, and item 2 opens the background colour picker whose result
 * goes to case 0 of Folder$5$1. Other item ids are ignored.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.preference.CheckBoxPreference;

import app.icon.PrimeHelper;

import com.android.colorpicker.ColorPickerPreference;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.UIUtil;
import com.model.creative.launcher.widget.SimpleDropDownAdapter;
import com.model.creative.launcher.widget.SimpleSpinner;
import com.model.creative.launcher.widget.SimpleSpinner.OnDropDownListener;

import java.util.Set;

final class FolderClosure5 implements OnAlarmListener, SimpleSpinner.OnDropDownListener {
	final Folder folder;

	public FolderClosure5(Folder folder) {
		this.folder = folder;
	}

	public void onAlarm() {
		this.folder.completeDragExit();
	}

	public void onDropDownItemClick(SimpleDropDownAdapter.DropDownItem item) {
		switch (item.id) {
			case 0:
				// When showRatePrompt returns true the action stops; otherwise the lock dialog
				// appears only if the desktop lock is on and isUnlockOver5Minute is true, and in
				// every other case the add-apps request goes to the launcher.
				if (!PrimeHelper.showRatePrompt((Activity)this.folder.mLauncher)) {
					if (!SettingData.getDesktopLockDesktop(this.folder.getContext()) || !UIUtil.isUnlockOver5Minute()) {
						this.folder.getContext();
						CheckBoxPreference checkBoxPreference = LauncherSetting.mMissedCallCount;
						((Launcher) this.folder.mLauncher).requestAddAppsToFolder(this.folder.mInfo);
						return;
					}
					UIUtil.showDesktopLockDialog(this.folder.getContext(), ((Launcher) this.folder.mLauncher).isAlreadyOpenLockDialog);
					this.folder.getContext();
					CheckBoxPreference checkBoxPreference2 = LauncherSetting.mMissedCallCount;
					return;
				}
				return;
			case 1:
				Set folderSortSet = SettingData.getFolderSortSet(this.folder.getContext());
				// The folder id is stored as a string in the sorted-folders set, once, so a
				// repeated sort does not rewrite the setting.
				if (!folderSortSet.contains(this.folder.mInfo.id + "")) {
					folderSortSet.add(this.folder.mInfo.id + "");
					SettingData.setFolderSortSet(this.folder.getContext(), folderSortSet);
				}
				Folder.sortItems(this.folder, this.folder.mInfo.contents);
				// The content is flagged for placement, reverted and its items invalidated before
				// rearrangeItems runs; with no content only the info list is sorted and
				// rearranged.
				if (this.folder.mContent != null) {
					this.folder.mContent.setItemPlacementDirty(true);
					this.folder.mContent.revertState();
					this.folder.mItemsInvalidated = true;
				}
				Folder.rearrangeItems(this.folder);
				// An App Library folder also hands its new reading order to its outer folder.
				if (this.folder.isOSAppLibraryFolder && this.folder.updateAppLibraryFolderListener != null) {
					((OSAppLibraryOuterFolder) this.folder.updateAppLibraryFolderListener).updateAppLibraryFolder(this.folder.getItemsInReadingOrder());
				}
				Folder.updateItemLocations(this.folder);
				return;
			case 2:
				if (!PrimeHelper.openPrimeFeaturesIfLocked((Activity)this.folder.mLauncher)) {
					ColorPickerPreference colorPickerPreference = new ColorPickerPreference(this.folder.getContext());
					colorPickerPreference.setKey("pref_folder_background_color");
					colorPickerPreference.alphaSliderEnabled = true;
					colorPickerPreference.hexValueEnabled = true;
					colorPickerPreference.previewEnabled = true;
					colorPickerPreference.setColor(SettingData.getFolderBackgroundColor(this.folder.getContext()));
					colorPickerPreference.showDialog();
					// Case 0 of Folder$5$1 saves the picked colour and, for the standard folder
					// style, derives the label colour from it.
					colorPickerPreference.setOnPreferenceChangeListener(new Folder$5$1(this, 0));
					return;
				}
				return;
			default:
				return;
		}
	}
}
