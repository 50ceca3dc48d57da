/*
 * Desktop layout settings screen: onCreate loads the preference XML that matches mModel, fills
 * summaries from SettingData and attaches the listener classes DesktopPrefActivity$1 to $5. The
 * icon scale and text size dialogs each host one progress_slider. Their change listeners ($8 and
 * $7) write snapped positions back through the static setters here. The icon scale OK button calls
 * applyIconScale, which saves the value and refreshes the summary. The static accessors let those
 * separate listener classes read and write this activity's private fields.
 */
package com.model.creative.launcher.setting.pref;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.creative.launcher.DeviceProfile;
import com.model.creative.launcher.DynamicGrid;
import com.model.creative.launcher.IconScaleSeekBar;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.R;
import com.model.creative.launcher.SettingDialogClickListener;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.setting.sub.IconListPreference;
import com.umeng.analytics.MobclickAgent;

public class DesktopPrefActivity extends BaseSettingActivity {
    /**
     * Taken from the dynamic grid in onCreate; it supplies the row and column counts for the grid
     * size summary.
     */
    private DeviceProfile mProfile = null;

    private Preference pref_desktop_grid_size = null;
    private Preference pref_desktop_text_size = null;
    private Preference pref_desktop_icon_scale = null;

    /**
     * Last snapped slider positions, written by the slider listeners. They start at 0 and last as
     * long as this activity.
     */
    private int mDesktopIconSize = 0;
    private int mDesktopTitleSize = 0;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Part counts passed to LauncherSetting when snapping the icon and text size sliders.
     */
    private final int mIconPart = 8;
    private final int mTitlePart = 8;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the mModel value launcher_model_ios picks the iOS-style layout; every other value
        // gets the common one.
        switch (mModel) {
            default:
                addPreferencesFromResource(R.xml.pref_desktop_common);
                break;

            case "launcher_model_ios":
                addPreferencesFromResource(R.xml.pref_desktop_ios);
                break;
        }

        LauncherAppState appState = LauncherAppState.getInstance(this);
        DynamicGrid dynamicGrid = appState.getDynamicGrid();
        // Without a dynamic grid there is no device profile for the summaries, so the screen
        // closes at once.
        if (dynamicGrid == null) {
            finish();
            return;
        }

        mProfile = dynamicGrid.getDeviceProfile();
        CheckBoxPreference addToDesktopPref = (CheckBoxPreference) findPreference("pref_add_new_apps_icon_to_desktop");
        // Each preference may be absent from the loaded XML, so every lookup is null-checked
        // before its listener is attached.
        if (addToDesktopPref != null) {
            addToDesktopPref.setOnPreferenceClickListener(new DesktopPrefActivity$1(this, 0));
        }

        pref_desktop_grid_size = findPreference("pref_desktop_grid_size");
        if (pref_desktop_grid_size != null) {
            pref_desktop_grid_size.setOnPreferenceClickListener(new DesktopPrefActivity$2());
        }

        IconListPreference horizontalMarginPref = (IconListPreference) findPreference("pref_desktop_horizontal_margin");
        if (horizontalMarginPref != null) {
            String[] margin = getResources().getStringArray(R.array.horizontal_or_vertical_margins);
            int index = SettingData.getDesktopHorizontalMargin(DesktopPrefActivity.this);
            // The stored margin is an index into the label array, so it must fall within that
            // array's bounds.
            horizontalMarginPref.setSummary(margin[index]);
            horizontalMarginPref.setOnPreferenceChangeListener(new DesktopPrefActivity$3(this, horizontalMarginPref));
        }


        IconListPreference verticalMarginPref = (IconListPreference) findPreference("pref_desktop_vertical_margin");
        if (verticalMarginPref != null) {
            String[] margin = getResources().getStringArray(R.array.horizontal_or_vertical_margins);
            int index = SettingData.getDesktopVerticalMargin(DesktopPrefActivity.this);
            verticalMarginPref.setSummary(margin[index]);
            verticalMarginPref.setOnPreferenceChangeListener(new DesktopPrefActivity$4(this, verticalMarginPref));
        }

        pref_desktop_icon_scale = findPreference("pref_desktop_icon_scale");
        if (pref_desktop_icon_scale != null) {
            float scale = SettingData.getDesktopIconScale(DesktopPrefActivity.this);
            // Shown as a whole percentage, so a stored scale of 1.2 becomes 120 and the summary
            // reads 120%.
            int scaleInt = (int) (scale * 100);
            pref_desktop_icon_scale.setSummary(scaleInt + "%");
            pref_desktop_icon_scale.setOnPreferenceClickListener(new DesktopPrefActivity$5(this, 0));
        }

        pref_desktop_text_size = findPreference("pref_desktop_text_size");
        if (pref_desktop_text_size != null) {
            float scale = SettingData.getDesktopTextSize(DesktopPrefActivity.this);
            int scaleInt = (int) (scale * 100);
            // Computed values from 101 to 105 display as 100, so a computed 103 reads 100%. The
            // saved setting is left unchanged.
            if (scaleInt > 100 && scaleInt <= 105) {
                scaleInt = 100;
            }
            pref_desktop_text_size.setSummary(scaleInt + "%");
            pref_desktop_text_size.setOnPreferenceClickListener(new DesktopPrefActivity$1(this, 1));
        }

        if (pref_desktop_grid_size != null) {
            // Rows come first, so a grid with 5 rows and 4 columns shows 5 x 4.
            pref_desktop_grid_size.setSummary((int) mProfile.numRows + " x " + (int) mProfile.numColumns);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reports the screen's resume to the Umeng analytics agent; the onPause call below reports
        // the matching pause.
        MobclickAgent.onResume(DesktopPrefActivity.this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(DesktopPrefActivity.this);
    }

    @Override
    public final void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The toolbar may be null, so the title is set only when the toolbar exists.
        if (mToolbar != null) {
            mToolbar.setTitle(R.string.title_desktop_layout);
        }
    }

    /**
     * Handler for the icon scale dialog's OK button. It reads the slider and saves the scale only
     * when pref is this activity's icon scale preference. It then writes the percentage to pref's
     * summary and closes the dialog.
     */
    public static void applyIconScale(DesktopPrefActivity desktopPrefActivity, Preference pref, Activity activity, DialogInterface dialog) {
        SeekBar seekBar = (SeekBar) ((Dialog) dialog).getWindow().getDecorView().findViewById(R.id.progress_slider);
        if (seekBar != null) {
            // LauncherSetting.getIconProgress gives a percentage, so 120 becomes a scale of 1.2.
            float scale = (float) (LauncherSetting.getIconProgress(seekBar) / 100.0);
            boolean hasLabel = true;
            if (pref == desktopPrefActivity.pref_desktop_icon_scale) {
                SettingData.setDesktopIconScale(activity, scale);
                // Large icons on the iOS-style launcher turn on the hide-label setting. Progress
                // 140 gives 1.4, which meets the threshold. Nothing here turns the setting back
                // off.
                if (scale >= 1.4f && Utilities.IS_IOS_LAUNCHER) {
                    SettingData.setDesktopHideIconLabel(activity, hasLabel);
                }
            }
            int scaleInt = LauncherSetting.getIconProgress(seekBar);
            pref.setSummary(scaleInt + "%");
        }
        // The dialog is dismissed even when the slider is not found, and the setting is left
        // untouched in that case.
        dialog.dismiss();
    }

    /**
     * Counterpart of applyIconScale for text size. It always writes the text size preference's
     * summary, so pref_desktop_text_size must be non-null when this runs.
     */
    public static void applyTextSize(DesktopPrefActivity desktopPrefActivity, Activity activity, DialogInterface dialog) {
        SeekBar seekBar = (SeekBar) ((Dialog) dialog).getWindow().getDecorView().findViewById(R.id.progress_slider);
        if (seekBar != null) {
            // Uses the same percentage-to-scale rule through LauncherSetting.getTitleText, so 90
            // saves 0.9.
            float scale = (float) (LauncherSetting.getTitleText(seekBar) / 100.0);
            SettingData.setDesktopTextSize(activity, scale);
            int scaleInt = LauncherSetting.getTitleText(seekBar);
            desktopPrefActivity.pref_desktop_text_size.setSummary(scaleInt + "%");
        }
        dialog.dismiss();
    }

    public static int getDesktopIconSize(DesktopPrefActivity activity) {
        return activity.mDesktopIconSize;
    }

    public static int getDesktopTitleSize(DesktopPrefActivity activity) {
        return activity.mDesktopTitleSize;
    }

    public static int getIconPart(DesktopPrefActivity activity) {
        return activity.mIconPart;
    }

    public static int getTitlePart(DesktopPrefActivity activity) {
        return activity.mTitlePart;
    }

    public static Preference getPrefDesktopIconScale(DesktopPrefActivity activity) {
        return activity.pref_desktop_icon_scale;
    }

    public static void setDesktopIconSize(DesktopPrefActivity activity, int desktopIconSize) {
        activity.mDesktopIconSize = desktopIconSize;
    }

    public static void setDesktopTitleSize(DesktopPrefActivity activity, int desktopTitleSize) {
        activity.mDesktopTitleSize = desktopTitleSize;
    }

    /**
     * Builds and shows the icon scale dialog, then sets up its slider: a range of 0 to 160, a
     * starting position from the saved scale, an upper limit from the grid shape, and
     * DesktopPrefActivity$8 to snap each move.
     */
    public static void showIconScaleDialog(final DesktopPrefActivity desktopPrefActivity, final Activity activity, final Preference pref) {
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(desktopPrefActivity)
                .setTitle(R.string.pref_desktop_icon_scale)
                .setView(R.layout.layout_progress_slider)
                .setPositiveButton(R.string.ok, (dialog, which) -> applyIconScale(desktopPrefActivity, pref, activity, dialog))
                .setNegativeButton(R.string.cancel, null)
                .show();
        // The slider can be found only after show() has inflated the dialog's view.
        IconScaleSeekBar seekBar = (IconScaleSeekBar) alertDialog.getWindow().getDecorView().findViewById(R.id.progress_slider);
        seekBar.setMax(160);
        seekBar.setProgressDrawable(ContextCompat.getDrawable(activity, R.drawable.adaptive_icon_scale_bar));
        int defaultValue = 0;
        if (pref == desktopPrefActivity.pref_desktop_icon_scale) {
            // For any other pref the start value stays 0.
            defaultValue = (int) (SettingData.getDesktopIconScale(activity) * 100);
        }
        seekBar.setProgress(LauncherSetting.getIconProgress(seekBar, defaultValue));
        int rowCount = SettingData.getDesktopGridRow(desktopPrefActivity.getApplicationContext());
        // Grids with five rows or fewer get no limit here. Taller grids are limited by how many
        // more rows than columns they have: 7x5 (difference 2) allows 160, 6x5 allows 100 and 6x6
        // allows 80.
        if (rowCount > 5) {
            int cha = rowCount - SettingData.getDesktopGridColumn(desktopPrefActivity.getApplicationContext());
            if (cha >= 2) {
                seekBar.setProgressAvailable(160);
            } else if (cha == 1) {
                seekBar.setProgressAvailable(100);
            } else {
                seekBar.setProgressAvailable(80);
            }
        }
        seekBar.setOnSeekBarChangeListener(new DesktopPrefActivity$8(desktopPrefActivity));
    }
}
