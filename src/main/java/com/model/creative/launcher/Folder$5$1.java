/*
 * Handles a changed preference value for one of three owners chosen by caseIndex: a folder
 * background colour picked from the folder menu, a drawer background style chosen in the drawer
 * settings screen, or the app sort order chosen in the app drawer. Each branch casts target to the
 * owner type its caller passed with that index, so a mismatched pair fails with a
 * ClassCastException. Every path ends at the single return true, so the new value is always
 * accepted.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import com.android.colorpicker.ColorPickerPreference;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.Themes;

final class Folder$5$1 implements Preference.OnPreferenceChangeListener {
	// Selects which owner's preference change this shared listener handles
	public final int caseIndex;
	/**
	 * Owner whose state the chosen branch reads and updates; its runtime type must match
	 * caseIndex.
	 */
	final Object target;

	public Folder$5$1(Object target, int caseIndex) {
		this.caseIndex = caseIndex;
		this.target = target;
	}

	public final boolean onPreferenceChange(Preference preference, Object obj) {
		// Starts as -1, opaque white in ARGB; case 0 uses it as the label colour and case 1 as the
		// preview colour, and a branch that assigns nothing leaves it at -1.
		int i = -1;
		Object owner = target;
		switch (caseIndex) {
			case 0:
			{
				FolderClosure5 listener = (FolderClosure5)owner;
				int folderBackgroundColor = SettingData.getFolderBackgroundColor(listener.folder.getContext());
				Integer num = (Integer) obj;
				// Nothing is stored when the picked colour equals the saved one, so confirming the
				// same colour again does not touch the preview or label colour.
				if (folderBackgroundColor != num) {
					SettingData.setFolderBackgroundColor(listener.folder.getContext(), num);
					Context context = listener.folder.getContext();
					Integer valueOf = (Integer) obj;
					SettingData.setFolderPreviewBackgroundColor(context, valueOf);
					// The label colour is derived only outside the S10 and iOS folder styles;
					// those styles skip this step.
					if (!Folder.IS_S10_FOLDER && !Folder.IS_IOS_FOLDER) {
						int intValue = valueOf.intValue();
						// Alpha is forced to 255 so contrast is judged on the opaque colour: a
						// pick of 0x40000000 becomes 0xFF000000, white contrast is 21 and black
						// contrast 1, so labels stay white (-1); for 0x40FFFFFF the contrasts flip
						// and labels become black.
						int argb = Color.argb(255, Color.red(intValue), Color.green(intValue), Color.blue(intValue));
						float whiteContrast = (float) ColorUtils.calculateContrast(-1, argb);
						float blackContrast = (float) ColorUtils.calculateContrast(-16777216, argb);
						Context labelContext = listener.folder.getContext();
						// Ties go to black, since only a strictly higher white contrast keeps -1.
						if (!(whiteContrast > blackContrast)) {
							i = ViewCompat.MEASURED_STATE_MASK;
						}
						SettingData.setFolderIconLabelColor(labelContext, i);
						android.support.v4.media.Outlines.ignore(obj);
					}
				}
				break;
			}
			case 1:
			{
				CharSequence style = (CharSequence) obj;
				// Each preset style maps to a fixed preview colour; Light and Dark also set the
				// icon label colour preference, to black and to white respectively.
				if (TextUtils.equals("Default", style)) {
					i = 1610612736;
				} else if (TextUtils.equals("Light", style)) {
					ABCDrawerPrefActivity.getIconLabelColorPref((ABCDrawerPrefActivity) owner).setColor(ViewCompat.MEASURED_STATE_MASK);
					i = -855310;
				} else if (TextUtils.equals("Dark", style)) {
					ABCDrawerPrefActivity.getIconLabelColorPref((ABCDrawerPrefActivity) owner).setColor(Color.WHITE);
					i = 1610612736;
				} else if (TextUtils.equals("Transparent", style)) {
					i = 16777215;
				} else if (TextUtils.equals("Blur wallpaper", style)) {
					i = -16777216;
				} else {
					// Any other style opens a colour picker saved under pref_drawer_bg_color and
					// seeded with the current custom colour; the preview is first set below from
					// i, then replaced by the picker's listener once a colour is chosen.
					ColorPickerPreference colorPickerPreference = new ColorPickerPreference((ABCDrawerPrefActivity) owner);
					colorPickerPreference.setKey("pref_drawer_bg_color");
					colorPickerPreference.alphaSliderEnabled = true;
					colorPickerPreference.hexValueEnabled = true;
					colorPickerPreference.setColor(SettingData.getDrawerCustomBgColor((ABCDrawerPrefActivity) owner));
					colorPickerPreference.showDialog();
					colorPickerPreference.setOnPreferenceChangeListener((pref, newValue) -> {
						// The picked colour is kept under its key; the style preference previews it.
						if (ABCDrawerPrefActivity.getBgColorStylePref((ABCDrawerPrefActivity) owner) != null) {
							ABCDrawerPrefActivity.getBgColorStylePref((ABCDrawerPrefActivity) owner).setmPreviewColor((Integer) newValue);
						}
						return true;
					});
				}
				// The style preference may be absent from the screen, so the preview is updated
				// only when it exists.
				if (ABCDrawerPrefActivity.getBgColorStylePref((ABCDrawerPrefActivity) owner) != null) {
					ABCDrawerPrefActivity.getBgColorStylePref((ABCDrawerPrefActivity) owner).setmPreviewColor(i);
				}
				break;
			}
			default:
			{
				// The value must be a numeric string; anything else throws NumberFormatException
				// here.
				int sort = Integer.parseInt((String) obj);
				CheckBoxPreference checkBoxPreference = LauncherSetting.mMissedCallCount;
				AppsCustomizeTabHost$3 sortListener = (AppsCustomizeTabHost$3)owner;
				// Re-selecting mode 3 while it is already active broadcasts <package>.customSort
				// to this package only; the value is saved below either way.
				if (SettingData.getAppsSort(sortListener.this$0.getContext()) == sort && sort == 3) {
					Intent intent = new Intent(sortListener.this$0.getContext().getPackageName() + ".customSort");
					intent.setPackage("com.model.creative.launcher");
					sortListener.this$0.getContext().sendBroadcast(intent);
				}
				SettingData.setAppsSort(sortListener.this$0.getContext(), sort);
				// The colour sort bar shows only for mode 5 with the N Style drawer and with
				// neither of the two plugin launcher models.
				if (sort != 5 || SettingData.getLauncherModel(sortListener.this$0.getContext()).equals("com.model.creative.launcher.s10.plugin") || SettingData.getLauncherModel(sortListener.this$0.getContext()).equals("com.model.creative.launcher.os.plugin") || !"N Style".equals(SettingData.getDrawerOrientation(AppsCustomizeTabHost.getLauncher(sortListener.this$0)))) {
					AppsCustomizeTabHost.setColorSortBarVisible(sortListener.this$0, false);
				} else {
					AppsCustomizeTabHost.setColorSortBarVisible(sortListener.this$0, true);
				}
				if (sortListener.this$0.mColorSortView != null) {
					// The filter is cleared first so the mode 5 selected icon is drawn untinted;
					// other modes get the theme tint back.
					sortListener.this$0.mColorSortView.clearColorFilter();
					if (sort == 5) {
						sortListener.this$0.mColorSortView.setImageResource(R.drawable.ic_app_sort_selected);
					} else {
						sortListener.this$0.mColorSortView.setImageResource(R.drawable.ic_app_sort);
						Themes.updateViewThemeColor(AppsCustomizeTabHost.getLauncher(sortListener.this$0), sortListener.this$0.mColorSortView);
					}
				}
				if (!(sortListener.this$0.mNavBar == null || AppsCustomizeTabHost.getPagedView(sortListener.this$0) == null)) {
					FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) sortListener.this$0.mNavBar.getLayoutParams();
					// The paged view's inset is the nav bar height plus 50 dp for mode 5 in N
					// Style, else plus 0: a 120 px bar at density 2 gives 220 px, otherwise 120
					// px.
					int pxFromDp = DynamicGrid.pxFromDp((sort != 5 || !SettingData.getDrawerOrientation(sortListener.this$0.getContext()).equals("N Style")) ? 0.0f : 50.0f, sortListener.this$0.getContext().getResources().getDisplayMetrics());
					AppsCustomizeTabHost.getPagedView(sortListener.this$0).setInsert(layoutParams.height + pxFromDp);
				}
				break;
			}
		}
		return true;
	}
}
