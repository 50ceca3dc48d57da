/*
 * Preference click listener for the settings activity; the variant picks the action. Actions
 * include opening help, confirming a settings restore, choosing apps, choosing notification apps
 * for the missed call count, opening the store's MINE tab, scanning for font packages, editing the
 * folder text size, and showing a sized custom dialog. Every numbered case returns false so the
 * preference's own handling still runs; the default case opens the library settings and returns
 * true. The font scan first shows a dialog and then gives UserFonts a FontScanHandler tied to that
 * dialog, and progress comes back through the handler.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.model.creative.launcher.data.UserFonts;
import com.model.creative.launcher.dialog.MaterialDialog;
import com.model.creative.launcher.hide.ABCChoseNotificationAppActivity;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.setting.pref.LibrarySettingActivity;
import com.model.creative.launcher.util.HelpActivity;

final class LauncherSettingClosure4 implements Preference.OnPreferenceClickListener {
    public final int variant;
    final LauncherSetting owner;

    public LauncherSettingClosure4(LauncherSetting setting, int variant) {
        this.variant = variant;
        this.owner = setting;
    }

    /**
     * The dialog has to exist before the handler is built, because the handler updates its text
     * views and dismisses it when the scan ends. Both the cancel button and dismissal go to the
     * UserFonts singleton.
     */
    private void showThemeScanFontDialog() {
        LauncherSetting setting = this.owner;
        View view = this.owner.getLayoutInflater().inflate(2131559088, (ViewGroup)null);
        final TextView pkgnameTextView = (TextView)view.findViewById(2131364094);
        final TextView countTextView = (TextView)view.findViewById(2131364093);
        // The count starts at 0 so the dialog shows a value before the first progress message
        // arrives.
        countTextView.setText(setting.getString(2131953129, new Object[]{0}));
        UserFonts fonts = UserFonts.GetInstance();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.owner);
        MaterialAlertDialogBuilder chain = builder.setTitle(2131953131).setView(view);
        ObjectDialogClickListener cancelListener = new ObjectDialogClickListener(fonts, 2);
        chain = chain.setNegativeButton(2131951798, cancelListener);
        UserFontsDismissListener dismissListener = new UserFontsDismissListener(fonts);
        chain = chain.setOnDismissListener(dismissListener);
        // show() on the original builder applies everything set through chain, because each setter
        // returns that same builder.
        final AlertDialog dialog = builder.show();
        FontScanHandler handler = new FontScanHandler(this, pkgnameTextView, countTextView, dialog);
        // The scan reports through handler messages whose arg1 is 1, 2 or 3.
        fonts.ScanAvailablePkg(this.owner, handler);
    }

    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting setting = this.owner;
        switch(this.variant) {
            case 0: {
                Intent intent = new Intent(this.owner, HelpActivity.class);
                intent.putExtra("show_or_hide_title", 101);
                intent.putExtra("switch_webview_select", 201);
                setting.startActivity(intent);
                return false;
            }
            case 1: {
                AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this.owner);
                // The restore runs only from the positive button, through
                // RestoreSettingsClickListener with variant 1. The negative button has no listener
                // and only closes the dialog.
                builder.setTitle(2131953292).setMessage(2131953293).setPositiveButton(2131951917, new RestoreSettingsClickListener(this.owner, 1)).setNegativeButton(2131951798, null).show();
                return false;
            }
            case 2: {
                // Variants 2 and 3 run the same call, and the clicked preference passed in is all
                // that tells them apart.
                LauncherSetting.showAppChooserAcivity(setting, preference);
                return false;
            }
            case 3: {
                LauncherSetting.showAppChooserAcivity(setting, preference);
                return false;
            }
            case 4:
                // The chooser opens only when the switch is checked. The switch is unchecked
                // first, and the chooser is given the package list saved under the
                // pref_more_missed_call_count_string key.
                if (LauncherSetting.mMissedCallCount.isChecked()) {
                    LauncherSetting.mMissedCallCount.setChecked(false);
                    ABCChoseNotificationAppActivity.startActivity(setting,
                            SettingData.getNotificationAppsPkg(setting, "pref_more_missed_call_count_string"),
                            "pref_more_missed_call_count_string");
                }
                return false;
            case 5:
                KKStoreTabHostActivity.startTab(setting, "MINE", 1, true);
                return false;
            case 6: {
                try {
                    // Exceptions from building the dialog or starting the scan stop here, so the
                    // click does not bring down the settings screen.
                    showThemeScanFontDialog();
                } catch (Exception e) {
                    ;
                }
                return false;
            }
            case 7: {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.owner);
                builder.setTitle(2131952953).setView(2131558951)
                        .setPositiveButton(2131951917, new SettingDialogClickListener(4, this.owner, this.owner))
                        .setNegativeButton(2131951798, null);
                // The seek bar is looked up only after show(), because the custom layout is
                // inflated into the dialog's window only then.
                View decorView = builder.show().getWindow().getDecorView();
                if (decorView != null) {
                    SeekBar bar = (SeekBar)decorView.findViewById(2131362471);
                    bar.setProgressDrawable(ContextCompat.getDrawable(setting, 2131233049));
                    // The stored text size is a float scale that is turned into an integer percent
                    // before getTitleProgress maps it to a bar position; 1.5, for example, becomes
                    // 150.
                    bar.setProgress(LauncherSetting.getTitleProgress(bar,
                            (int)(SettingData.getFolderTextSize(setting) * 100.0F)));
                    // Changes made while dragging the bar go to LauncherSettingClosure82, and the
                    // positive button is handled by SettingDialogClickListener with variant 4.
                    bar.setOnSeekBarChangeListener(new LauncherSettingClosure82(this.owner));
                }
                return false;
            }
            case 8: {
                LauncherSetting.getPrefDesktopTransparentStatusBarClone(setting).isChecked();
                return false;
            }
            case 9: {
                WindowManager windowManager = (WindowManager)setting.getSystemService(Context.WINDOW_SERVICE);
                View view = setting.getLayoutInflater().inflate(2131559024, (ViewGroup)null);
                // The dialog is sized from the display width. A 1080 px width gives a 972 by 972
                // container and a bottom bar 136 px high, because 972 × 0.14 = 136.08 is
                // truncated.
                int width = windowManager.getDefaultDisplay().getWidth();
                RelativeLayout container = (RelativeLayout)view.findViewById(2131363754);
                LinearLayout bottomBar = (LinearLayout)view.findViewById(2131363752);
                TextView firstOption = (TextView)view.findViewById(2131363755);
                TextView secondOption = (TextView)view.findViewById(2131363756);
                ImageView iconView = (ImageView)view.findViewById(2131363753);
                ViewGroup.LayoutParams containerParams = container.getLayoutParams();
                containerParams.width = (int)((float)width * 0.9F);
                containerParams.height = (int)((float)width * 0.9F);
                ViewGroup.LayoutParams barParams = bottomBar.getLayoutParams();
                barParams.height = (int)((float)containerParams.height * 0.14F);
                // The dialog is created before the listeners because each of them is constructed
                // with it.
                MaterialDialog dialog = new MaterialDialog(this.owner);
                dialog.setView(view);
                LauncherSettingClosure71 firstListener = new LauncherSettingClosure71(this.owner, dialog);
                firstOption.setOnClickListener(firstListener);
                LauncherClosure110 secondListener = new LauncherClosure110(2, this.owner, dialog);
                secondOption.setOnClickListener(secondListener);
                LauncherClosure21 iconListener = new LauncherClosure21(dialog, 1);
                iconView.setOnClickListener(iconListener);
                dialog.show();
                dialog.removeBackground();
                return false;
            }
            default:
                // This is the only branch that returns true and marks the click as handled. If the
                // activity fails to start, the exception is printed and true is still returned.
                try {
                    setting.startActivity(new Intent(this.owner, LibrarySettingActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
        }
    }
}
