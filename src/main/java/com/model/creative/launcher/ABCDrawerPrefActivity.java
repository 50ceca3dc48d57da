/*
 * Drawer settings screen. onCreate chooses a preference XML from the launcher model and night
 * mode, looks up the drawer preferences, removes some of them depending on the Utilities launcher
 * flags, attaches listeners and fills summaries from the DeviceProfile and SettingData. Static
 * helpers build the row and column dialogs, and the static ...Confirmed callbacks read the
 * dialog's pickers or seek bar and write the result to SettingData, to mProfile and to the
 * preference summary. Those callbacks receive the activity as a parameter and read its mProfile
 * and preference fields, so they only work after onCreate has set them.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.TwoStatePreference;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.android.colorpicker.ColorPickerPreference;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.setting.pref.BaseSettingActivity;
import com.model.creative.launcher.setting.sub.IconListPreference;
import com.model.creative.launcher.util.AppUtil;

import java.util.ArrayList;

public class ABCDrawerPrefActivity extends BaseSettingActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds what AppUtil.isFeatureUnlock reports; onCreate uses it to decide whether the folders
     * entry gets the prime click handling, and onResume refreshes it.
     */
    private boolean isCharge = false;
    /**
     * Profile taken from the dynamic grid; the grid-size callbacks write the picked row and column
     * counts into it, and onCreate builds the grid summaries from it.
     */
    private DeviceProfile mProfile = null;
    private TwoStatePreference pref_drawer_swipe = null;

    private Preference pref_drawer_grid_size = null;
    private Preference pref_drawer_landscape_grid_size = null;//横屏下抽屉页面行列数设置
    private Preference pref_drawer_icon_scale = null;
    private Preference pref_drawer_text_size = null;

    private IconListPreference pref_drawer_transition_effect = null;
    private CheckBoxPreference pref_drawer_enable_quick_A_Z_bar = null;
    private Preference pref_drawer_folders = null;
    private ColorPickerPreference pref_drawer_icon_label_color = null;
    private IconListPreference pref_drawer_bg_color_style = null;
    /**
     * Starts at 0 and is only read and written through the static getDrawerTitleSize and
     * setDrawerTitleSize accessors.
     */
    private int mDrawerTitleSize = 0;
    /**
     * Fixed at 8 by the constructor, the same number of parts getTitleText divides the seek bar
     * range into.
     */
    private final int mTitlePart;

    public ABCDrawerPrefActivity() {
        mTitlePart = 8;
    }

    /**
     * Positive-button handler for the landscape grid dialog: stores the picked rows and columns in
     * mProfile and SettingData, derives a landscape item scale from them, then updates the summary
     * and dismisses.
     */
    public static void onGridSizeLandscapeConfirmed(ABCDrawerPrefActivity activity, Activity act, DialogInterface dialog) {
        AlertDialog d = (AlertDialog) dialog;
        View decorView = d.getWindow().getDecorView();

        NumberPicker drawerRow = (NumberPicker) decorView.findViewById(R.id
                .drawer_row_size_value);
        NumberPicker drawerColumn = (NumberPicker) decorView.findViewById(R.id
                .drawer_column_size_value);

        activity.mProfile.allAppsLandscapeGridNumRows = drawerRow.getValue();
        activity.mProfile.allAppsLandscapeGridNumCols = drawerColumn.getValue();
        SettingData.setDrawerLandscapeGridRow(act, drawerRow.getValue());
        SettingData.setDrawerLandscapeGridColumn(act, drawerColumn.getValue());

        // Grids up to 3 x 6 keep scale 1.0; otherwise the row count decides when rows + 3 >=
        // columns. For 5 x 6, 8 >= 6 gives 3 / 5 = 0.6; for 3 x 8, 6 < 8 gives 6 / 8 = 0.75.
        if (drawerRow.getValue() <= 3 && drawerColumn.getValue() <= 6) {
            SettingData.setDrawerItemScaleSizeLand(act, 1.0f);
        } else if (drawerRow.getValue() + 3 >= drawerColumn.getValue()) {
            SettingData.setDrawerItemScaleSizeLand(act, 3.0f / drawerRow.getValue());
        } else {
            SettingData.setDrawerItemScaleSizeLand(act, 6.0f / drawerColumn.getValue());
        }

        activity.pref_drawer_landscape_grid_size.setSummary(drawerRow
                .getValue() + " x " + drawerColumn.getValue());

        d.dismiss();
    }

    /**
     * Stores the icon scale for the current orientation only, then shows it as a percentage.
     * Without a seek bar the dialog is just closed.
     */
    public static void onIconScaleConfirmed(ABCDrawerPrefActivity activity, Preference pref, Activity act, DialogInterface dialog) {
        Dialog d = (Dialog) dialog;
        View decorView = d.getWindow().getDecorView();
        SeekBar seekBar = (SeekBar) decorView.findViewById(R.id.seekbar_value);
        if (seekBar == null) {
            d.dismiss();
            return;
        }

        // Only the icon scale preference stores a value, in the slot for the orientation the
        // activity is in now; any other preference just gets the summary.
        if (pref == activity.pref_drawer_icon_scale) {
            if (act.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                // Progress 0 maps to 0.4 and progress 60 to 1.0.
                SettingData.setDrawerIconScaleLand(act,
                        (float) ((seekBar.getProgress() + 40) / 100.0));
            } else {
                SettingData.setDrawerIconScalePort(act,
                        (float) ((seekBar.getProgress() + 40) / 100.0));
            }
        }

        // Show the stored percentage, which is the progress plus 40
        StringBuilder builder = new StringBuilder();
        int textSize = seekBar.getProgress() + 40;

        pref.setSummary(builder.append(textSize).append("%").toString());

        d.dismiss();
    }

    public static int getDrawerTitleSize(ABCDrawerPrefActivity activity) {
        return activity.mDrawerTitleSize;
    }

    public static int getTitlePart(ABCDrawerPrefActivity activity) {
        return activity.mTitlePart;
    }

    /**
     * Positive-button handler for the text size seek bar: the progress is snapped by getTitleText,
     * stored as a fraction and shown as a percentage, so a snapped 110 is stored as 1.1 and shown
     * as "110%".
     */
    public static void onTextSizeConfirmed(ABCDrawerPrefActivity activity, Activity act, DialogInterface dialog) {
        Dialog d = (Dialog) dialog;
        View decorView = d.getWindow().getDecorView();
        SeekBar seekBar = (SeekBar) decorView.findViewById(R.id.seekbar_value);
        // Unlike onIconScaleConfirmed, a missing seek bar returns here without dismissing the
        // dialog.
        if (seekBar == null) {
            return;
        }

        SettingData.setDrawerTextSize(act, (float) (getTitleText(seekBar) / 100.0));
        activity.pref_drawer_text_size.setSummary(getTitleText(seekBar) + "%");
        d.dismiss();
    }

    /**
     * Snaps the progress to one of nine steps from 60 to 140, each centred on a multiple of max /
     * 8. With max 80, part is 10: progress 0 to 5 gives 60, 6 to 15 gives 70, 47 falls in 46 to 55
     * and gives 110, and 76 to 80 gives 140. With max below 8, part is 0, so progress 0 gives 60
     * and any larger progress up to max gives 140. Progress outside every range is returned
     * unchanged.
     */
    private static int getTitleText(SeekBar seekBar) {
        int part = seekBar.getMax() / 8;
        int textSize = seekBar.getProgress();

        int progressValue = seekBar.getProgress();
        if (progressValue >= 0 && progressValue <= part / 2) {
            textSize = 60;
        } else if (progressValue > part / 2 && progressValue <= part * 3 / 2) {
            textSize = 70;
        } else if (progressValue > part * 3 / 2 && progressValue <= part * 5 / 2) {
            textSize = 80;
        } else if (progressValue > part * 5 / 2 && progressValue <= part * 7 / 2) {
            textSize = 90;
        } else if (progressValue > part * 7 / 2 && progressValue <= part * 9 / 2) {
            textSize = 100;
        } else if (progressValue > part * 9 / 2 && progressValue <= part * 11 / 2) {
            textSize = 110;
        } else if (progressValue > part * 11 / 2 && progressValue <= part * 13 / 2) {
            textSize = 120;
        } else if (progressValue > part * 13 / 2 && progressValue <= part * 15 / 2) {
            textSize = 130;
        } else if (progressValue > part * 15 / 2 && progressValue <= seekBar.getMax()) {
            textSize = 140;
        }
        return textSize;
    }

    /**
     * Positive-button handler for the portrait grid dialog. Besides storing the picked rows and
     * columns, it lowers the stored portrait icon scale when either count exceeds its default
     * size, and otherwise resets the drawer item scale to 1.0.
     */
    public static void onGridSizePortraitConfirmed(ABCDrawerPrefActivity activity, Activity act, DialogInterface dialog) {
        View decorView = ((AlertDialog) dialog).getWindow().getDecorView();
        if (decorView != null) {
            NumberPicker drawerRow = (NumberPicker) decorView.findViewById(R.id
                    .drawer_row_size_value);
            NumberPicker drawerColumn = (NumberPicker) decorView.findViewById(R.id
                    .drawer_column_size_value);

            activity.mProfile.allAppsPortraitGridNumRows = drawerRow.getValue();
            activity.mProfile.allAppsPortraitGridNumCols = drawerColumn.getValue();

            SettingData.setDrawerGridRow(act, drawerRow.getValue());
            SettingData.setDrawerGridColumn(act, drawerColumn.getValue());
            // The defaults are read from SettingData under their own keys; growth in either
            // dimension alone is enough to trigger the shrink.
            int originRow = SettingData.getDrawerDefaultSize(act,
                    "pref_drawer_grid_row_sizepref_default_size");
            int originColumn = SettingData.getDrawerDefaultSize(act,
                    "pref_drawer_grid_cloumn_sizepref_default_size");
            int newRow = drawerRow.getValue();
            int newColumn = drawerColumn.getValue();
            if (newRow > originRow || newColumn > originColumn) {
                int iconSize = Utilities.getIconSize(act, 2);
                float scale = SettingData.getDrawerIconScalePort(act);

                DeviceProfile profile = activity.mProfile;
                int availableWidthPx = profile.availableWidthPx;
                // Cell sizes use the new counts written into mProfile above, so those writes must
                // come first. For availableWidthPx 1080 and 5 columns a cell is 216 px wide, and
                // the icon may take at most 0.8 of that, 172.8 px.
                float mAllAppsCellWidth = (float) availableWidthPx / ((float)
                        activity.mProfile.allAppsPortraitGridNumCols);
                float mAllAppsCellHeight = (float) (profile.availableHeightPx - profile
                        .searchBarHeightPx) / ((float) activity.mProfile.allAppsPortraitGridNumRows);

                // Shrink the icon scale until the icon fits into the smaller cells of the larger grid
                while (scale > 0.5f && ((float) iconSize / mAllAppsCellWidth > 0.8f || (float) iconSize
                        / mAllAppsCellHeight > 0.7f)) {
                    // Each pass lowers the scale by 0.05 and recomputes the icon width from
                    // sIconTextureWidth; the loop ends once the icon fits or the scale is no
                    // longer above 0.5.
                    scale = scale - 0.05f;
                    iconSize = (int) (Utilities.sIconTextureWidth * scale);
                }

                SettingData.setDrawerIconScalePort(act, scale);
            } else {
                // In this branch the icon scale is left as it is; only the item scale is reset.
                SettingData.setDrawerItemScaleSize(act, 1.0f);
            }

            activity.pref_drawer_grid_size.setSummary(drawerRow
                    .getValue() + " x " + drawerColumn.getValue());
        }
        // Dismissal sits outside the null check, so the dialog closes even without a decor view.
        dialog.dismiss();
    }

    /**
     * Builds the landscape grid dialog; the cancel button has no listener and only closes it. The
     * pickers are looked up after show(), once the dialog has inflated its layout, and start from
     * the current landscape counts within a range of 2 to 10.
     */
    public static void showGridSizeLandscapeDialog(ABCDrawerPrefActivity activity, Activity act) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(act);
        builder.setTitle(R.string.pref_icon_landscape_grid_size_title)
                .setView(R.layout.layout_drawer_pref_dialog)
                .setPositiveButton(R.string.setting_dialog_ok, new SettingDialogClickListener(0,
                        activity, act))
                .setNegativeButton(R.string.dialog_cancel, null);
        AlertDialog alertDialog = builder.show();

        View decorView = alertDialog.getWindow().getDecorView();

        NumberPicker drawerRow = (NumberPicker) decorView.findViewById(R.id
                .drawer_row_size_value);
        drawerRow.setMaxValue(10);
        drawerRow.setMinValue(2);
        drawerRow.setValue(activity.mProfile.allAppsLandscapeGridNumRows);
        ((TextView) decorView.findViewById(R.id.drawer_row_size_title)).setText(R.string
                .number_picker_row);

        NumberPicker drawerColumn = (NumberPicker) decorView.findViewById(R.id
                .drawer_column_size_value);
        drawerColumn.setMaxValue(10);
        drawerColumn.setMinValue(2);
        drawerColumn.setValue(activity.mProfile.allAppsLandscapeGridNumCols);

        ((TextView) decorView.findViewById(R.id.drawer_column_size_title)).setText(R.string
                .number_picker_column);
    }

    /**
     * Portrait counterpart of showGridSizeLandscapeDialog, using the same layout with the portrait
     * counts and a PrefDialogClickListener for the positive button.
     */
    public static void showGridSizePortraitDialog(ABCDrawerPrefActivity activity, Activity act) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(act);
        builder.setTitle(R.string.pref_icon_portrait_grid_size_title)
                .setView(R.layout.layout_drawer_pref_dialog)
                .setPositiveButton(R.string.setting_dialog_ok, new PrefDialogClickListener(
                        0,
                        activity, act))
                .setNegativeButton(R.string.dialog_cancel, null);

        AlertDialog alertDialog = builder.show();
        View decorView = alertDialog.getWindow().getDecorView();
        if (decorView != null) {

            NumberPicker drawerRow = (NumberPicker) decorView.findViewById(R.id
                    .drawer_row_size_value);
            drawerRow.setMaxValue(10);
            drawerRow.setMinValue(2);
            drawerRow.setValue(activity.mProfile.allAppsPortraitGridNumRows);
            ((TextView) decorView.findViewById(R.id.drawer_row_size_title)).setText(R.string
                    .number_picker_row);

            NumberPicker drawerColumn = (NumberPicker) decorView.findViewById(R.id
                    .drawer_column_size_value);
            drawerColumn.setMaxValue(10);
            drawerColumn.setMinValue(2);
            drawerColumn.setValue(activity.mProfile.allAppsPortraitGridNumCols);

            ((TextView) decorView.findViewById(R.id.drawer_column_size_title)).setText(R.string
                    .number_picker_column);
        }
    }

    /**
     * These static accessors give the numbered listener classes access to private fields;
     * ABCDrawerPrefActivity$1 uses getTransitionEffectPref.
     */
    public static Preference getIconScalePref(ABCDrawerPrefActivity activity) {
        return activity.pref_drawer_icon_scale;
    }

    public static IconListPreference getTransitionEffectPref(ABCDrawerPrefActivity activity) {
        return activity.pref_drawer_transition_effect;
    }

    public static ColorPickerPreference getIconLabelColorPref(ABCDrawerPrefActivity activity) {
        return activity.pref_drawer_icon_label_color;
    }

    public static IconListPreference getBgColorStylePref(ABCDrawerPrefActivity activity) {
        return activity.pref_drawer_bg_color_style;
    }

    public static void setDrawerTitleSize(ABCDrawerPrefActivity activity, int drawerTitleSize) {
        activity.mDrawerTitleSize = drawerTitleSize;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isNight = SettingData.getNightModeEnable(this);
        int model;
        // The "launcher_model_s10" model gets the ffos preference XML and every other model the
        // ios one; the night variant is chosen only when night mode and its drawer option are both
        // on.
        switch (mModel) {
            case "launcher_model_s10":
                model = (isNight && SettingData.getNightModeDrawer(this)) ? R.xml
                        .ffos_drawer_preferences_night : R.xml.ffos_drawer_preferences;
                break;
            default:
                model = (isNight && SettingData.getNightModeDrawer(this)) ? R.xml
                        .ios_pref_pro_ao_night : R.xml.ios_pref_pro_ao;
                break;
        }
        addPreferencesFromResource(model);

        LauncherAppState app = LauncherAppState.getInstance(this);
        DynamicGrid dynamicGrid = app.getDynamicGrid();
        // Without a dynamic grid there is no DeviceProfile for the summaries and dialogs, so the
        // screen closes before anything else is set up.
        if (dynamicGrid == null) {
            finish();
            return;
        }

        isCharge = AppUtil.isFeatureUnlock(this);
        mProfile = dynamicGrid.getDeviceProfile();

        pref_drawer_swipe = (TwoStatePreference) findPreference("pref_drawer_swipe");
        if (pref_drawer_swipe != null) {
            // The swipe switch is kept only on an iOS launcher build that is not the OS14 one;
            // elsewhere it is removed from the screen.
            if (Utilities.IS_IOS_LAUNCHER && !Utilities.IS_OS14_LAUNCHER) {
                pref_drawer_swipe.setOnPreferenceChangeListener(new ABCDrawerPrefActivity$1(this, 0));
            } else {
                this.getPreferenceScreen().removePreference(pref_drawer_swipe);
            }
        }

        pref_drawer_grid_size = findPreference("pref_drawer_grid_size");
        if (pref_drawer_grid_size != null) {
            // Same action as variant 0 of ABCDrawerPrefActivity$2: open the portrait grid dialog
            // and report the click as not handled.
            pref_drawer_grid_size.setOnPreferenceClickListener(preference -> {
                ABCDrawerPrefActivity.showGridSizePortraitDialog(ABCDrawerPrefActivity.this,
                        ABCDrawerPrefActivity.this);
                return false;
            });
        }

        pref_drawer_landscape_grid_size = findPreference("pref_drawer_landscape_grid_size");
        if (pref_drawer_landscape_grid_size != null) {
            pref_drawer_landscape_grid_size.setOnPreferenceClickListener(
                    preference -> {
                        ABCDrawerPrefActivity.showGridSizeLandscapeDialog(
                                ABCDrawerPrefActivity.this, ABCDrawerPrefActivity.this);
                        return false;
                    });
        }
        pref_drawer_transition_effect = (IconListPreference) findPreference(
                "pref_drawer_transition_effect");

        pref_drawer_enable_quick_A_Z_bar = (CheckBoxPreference) findPreference("pref_drawer_enable_quick_A_Z_bar");

        findPreference("pref_drawer_enable_app_suggestions");

        Preference autoShowKeyboard = findPreference("pref_drawer_enable_auto_show_search_keyboard");
        // The auto-show keyboard option only stays on the Creative launcher build.
        if (!Utilities.IS_CREATIVE_LAUNCHER) {
            if (autoShowKeyboard != null) {
                this.getPreferenceScreen().removePreference(autoShowKeyboard);
            }
        }

        findPreference("pref_apps_sort_new_second");

        pref_drawer_folders = findPreference("pref_drawer_folders");
        if (pref_drawer_folders != null) {
            // On iOS builds the folders entry is taken out of its group, but the field keeps the
            // reference, so the prime setup and summary below still run on it.
            if (Utilities.IS_IOS_LAUNCHER) {
                PreferenceGroup group = (PreferenceGroup) findPreference("pref_drawer_operation");
                if (group != null) {
                    group.removePreference(pref_drawer_folders);
                }
            } else {
                pref_drawer_folders.setOnPreferenceClickListener(new ABCDrawerPrefActivity$4(this, 0));
            }
        }

        Preference hideAppsPreference = findPreference("pref_hide_apps");
        if (hideAppsPreference != null) {
            hideAppsPreference.setOnPreferenceClickListener(new AppLockPrefActivity$1(this, 1));
        }

        IconListPreference prefDrawerSlideOrientation = (IconListPreference) findPreference
                ("pref_drawer_slide_orientation");
        if (prefDrawerSlideOrientation != null) {
            // Created with variant 1, so orientation changes enable the transition effect entry
            // only for "Horizontal".
            prefDrawerSlideOrientation.setOnPreferenceChangeListener(new ABCDrawerPrefActivity$1(this, 1));
        }

        IconListPreference drawerTransitionAnimation = (IconListPreference) findPreference
                ("pref_drawer_transition_animation");
        if (drawerTransitionAnimation != null) {
            drawerTransitionAnimation.setOnPreferenceChangeListener(new ABCDrawerPrefActivity$7(this, 0));
        }

        pref_drawer_icon_label_color = (ColorPickerPreference) findPreference(
                "pref_drawer_icon_label_color");

        pref_drawer_icon_scale = findPreference("pref_drawer_icon_scale");
        if (pref_drawer_icon_scale != null) {
            float scale;
            // The orientation comes from the application context, and the summary truncates scale
            // * 100 rather than rounding it.
            if (LauncherApplication.getContext().getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                scale = SettingData.getDrawerIconScaleLand(LauncherApplication.getContext());
            } else {
                scale = SettingData.getDrawerIconScalePort(LauncherApplication.getContext());
            }

            pref_drawer_icon_scale.setSummary(((int) (scale * 100)) + "%");
            pref_drawer_icon_scale.setOnPreferenceClickListener(new ABCDrawerPrefActivity$3(this, 1));
        }

        pref_drawer_text_size = findPreference("pref_drawer_text_size");
        if (pref_drawer_text_size != null) {
            int textSize = (int) (SettingData.getDrawerTextSize(this) * 100);
            // Values from 101 to 105 are shown as 100%, so a stored 1.05 reads "100%".
            if (textSize > 100 && textSize <= 105) {
                textSize = 100;
            }
            pref_drawer_text_size.setSummary(textSize + "%");
            pref_drawer_text_size.setOnPreferenceClickListener(new ABCDrawerPrefActivity$4(this, 1));
        }

        pref_drawer_bg_color_style = (IconListPreference) findPreference
                ("pref_drawer_bg_color_style");
        if (pref_drawer_bg_color_style != null) {
            int drawerBgColor = SettingData.getDrawerBgColor(this);
            pref_drawer_bg_color_style.setmPreviewColor(drawerBgColor);
            pref_drawer_bg_color_style.setOnPreferenceChangeListener(new Folder$5$1(this, 1));
        }

        // Prime click handling is added to the folders entry only while the feature is locked; the
        // prime layout is applied either way.
        if (!isCharge) {
            LauncherSetting.setupPrimePreferenceClick(this, pref_drawer_folders);
        }

        LauncherSetting.setupPrimePreferenceLayout(pref_drawer_folders);

        // This line and the grid summaries below have no null check, so the chosen XML must define
        // these preferences. The transition effect entry starts disabled when the drawer is set to
        // vertical, matching what ABCDrawerPrefActivity$1 does on later changes.
        pref_drawer_transition_effect.setEnabled(!SettingData.getIsVerticalOrientation(this));

        if (pref_drawer_enable_quick_A_Z_bar != null) {
            pref_drawer_enable_quick_A_Z_bar.setEnabled(true);
        }

        String pref_drawer_grid_size_str = mProfile.allAppsPortraitGridNumRows + " x "
                + mProfile.allAppsPortraitGridNumCols;
        pref_drawer_grid_size.setSummary(pref_drawer_grid_size_str);
        String pref_drawer_landscape_grid_size_str = mProfile.allAppsLandscapeGridNumRows + " x "
                + mProfile.allAppsLandscapeGridNumCols;
        pref_drawer_landscape_grid_size.setSummary(pref_drawer_landscape_grid_size_str);

        if (pref_drawer_folders != null) {
                pref_drawer_folders.setSummary(R.string.pref_drawer_folders_des);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1112 restarts this screen with its own intent and no transition animation, so
        // onCreate runs again and reads the current settings.
        if (requestCode == 1112) {
            finish();
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }
        // Request 33 returns hidden apps as JSON, and request 34 returns
        // folder apps that are rebroadcast inside this package.
        if (resultCode == Activity.RESULT_OK) {
            // Without result data there is nothing to store or rebroadcast.
            if (data == null) return;

            if (requestCode == 33) {
                String shelfDataJson = data.getStringExtra("intent_key_apps");
                try {
                    SettingData.setHideAppsJson(this, shelfDataJson, false);
                } catch (Exception e) {
                }
            }
            if (requestCode == 34) {
                ArrayList<Parcelable> shelfDataJson = data.getParcelableArrayListExtra
                        ("intent_key_apps");
                // The received intent, extras included, is rebroadcast only when it carries at
                // least one app; the folder-change mark is set either way.
                if (shelfDataJson.size() > 0) {
                    data.setAction("com.model.creative.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT");
                    data.setPackage("com.model.creative.launcher");
                    sendBroadcast(data);
                }
                SettingData.setDrawerFolderChange(this);
            }

        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Only the field is refreshed; the prime click setup done in onCreate is not redone here.
        isCharge = AppUtil.isFeatureUnlock(this);
    }

    @Override
    public final void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // mToolbar comes from BaseSettingActivity and is checked for null, so the title is set
        // only when a toolbar exists.
        if (mToolbar != null) {
            mToolbar.setTitle(R.string.pref_drawer_title);
        }
    }
}
