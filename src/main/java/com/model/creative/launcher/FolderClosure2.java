/*
 * One click listener type for several screens. caseIndex picks the action and the type the owner
 * is cast to. Indexes 0 to 4 map to a Folder, a Hotseat, an IOSSelectUsedAppsActivity, a tap on
 * the add-icon tip and a PrimeActivityShow, and any other index maps to a Workspace. A mismatched
 * owner throws ClassCastException in the cast.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.widget.Toast;

import java.util.Iterator;

import app.icon.PrimeHelper;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.AppUtil;
import com.model.creative.launcher.util.UIUtil;

public final class FolderClosure2 implements View.OnClickListener {
    public final int caseIndex;
    final Object owner;

    public FolderClosure2(Object owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.owner;
        switch (this.caseIndex) {
            case 0:
                Folder folder = (Folder) obj;
                // If the rate prompt is shown, it takes the click, and nothing else happens.
                if (PrimeHelper.showRatePrompt((Activity) folder.mLauncher)) {
                    return;
                }
                // The lock dialog shows only when the desktop lock is on and the 5-minute unlock
                // check is true. In every other case the add-apps request goes ahead, and only for
                // a Launcher context.
                if (!SettingData.getDesktopLockDesktop(folder.getContext()) || !UIUtil.isUnlockOver5Minute()) {
                    folder.getContext();
                    CheckBoxPreference checkBoxPreference = LauncherSetting.mMissedCallCount;
                    ActivityContext activityContext = folder.mLauncher;
                    if (activityContext instanceof Launcher) {
                        ((Launcher) activityContext).requestAddAppsToFolder(folder.mInfo);
                        return;
                    }
                    return;
                }
                UIUtil.showDesktopLockDialog(folder.getContext(), ((Launcher) folder.mLauncher).isAlreadyOpenLockDialog);
                folder.getContext();
                CheckBoxPreference checkBoxPreference2 = LauncherSetting.mMissedCallCount;
                return;
            case 1:
                // A voice search starts only when the hotseat's context is a Launcher.
                ActivityContext activityContext2 = ((Hotseat) obj).mLauncher;
                if (activityContext2 instanceof Launcher) {
                    ((Launcher) activityContext2).startVoice();
                    return;
                }
                return;
            case 2:
                IOSSelectUsedAppsActivity iOSSelectUsedAppsActivity = (IOSSelectUsedAppsActivity) obj;
                // Done is refused when no apps exist. It is also refused when at least
                // mMinSelected apps exist but fewer are selected. Example: with a minimum of 4,
                // ten apps and two picked shows the tip, while three apps in total with one picked
                // goes through.
                if (IOSSelectUsedAppsActivity.getAllApps(iOSSelectUsedAppsActivity).size() == 0 || (IOSSelectUsedAppsActivity.getAllApps(iOSSelectUsedAppsActivity).size() >= IOSSelectUsedAppsActivity.mMinSelected && iOSSelectUsedAppsActivity.selectedInfos.size() < IOSSelectUsedAppsActivity.mMinSelected)) {
                    Toast.makeText(iOSSelectUsedAppsActivity.getApplicationContext(), iOSSelectUsedAppsActivity.getResources().getString(R.string.ios_select_apps_top_tips, new Object[]{Integer.valueOf(IOSSelectUsedAppsActivity.mMinSelected)}), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("selected_apps", iOSSelectUsedAppsActivity.select);
                // RESULT_OK is set before finishing.
                iOSSelectUsedAppsActivity.setResult(Activity.RESULT_OK, intent);
                // For the OS14 flavour, and not when opened from tidy, unselected apps are saved
                // as component short strings, each followed by ";", for example
                // "{a/b.C};{d/e.F};".
                if (!IOSSelectUsedAppsActivity.isFromTidy(iOSSelectUsedAppsActivity) && Utilities.IS_OS14_LAUNCHER) {
                    StringBuffer stringBuffer = new StringBuffer();
                    Iterator it = iOSSelectUsedAppsActivity.unselectedInfos.iterator();
                    while (it.hasNext()) {
                        stringBuffer.append(((AppInfo) it.next()).componentName.toShortString());
                        stringBuffer.append(";");
                    }
                    String stringBuffer2 = stringBuffer.toString();
                    SettingData.setOS14RemoveAppsComponentName(iOSSelectUsedAppsActivity.getApplicationContext(), stringBuffer2);
                }
                iOSSelectUsedAppsActivity.finish();
                return;
            case 3:
                // The "add app icon" tip that LauncherClosure3 laid on the desktop: a tap takes it away.
                // It is removed only when it sits inside a ShortcutAndWidgetContainer.
                View tip = Launcher.getLauncher(view.getContext()).mAddIconView;
                if (tip != null && tip.getParent() instanceof ShortcutAndWidgetContainer) {
                    ((ShortcutAndWidgetContainer) tip.getParent()).removeView(tip);
                    return;
                }
                return;
            case 4:
                PrimeActivityShow primeActivityShow = (PrimeActivityShow) obj;
                // Without a billing manager the tap does nothing. An existing prime user gets a
                // toast, and anyone else starts the one-time purchase.
                if (primeActivityShow.mBillingManager != null) {
                    if (AppUtil.isPrimeUser(primeActivityShow)) {
                        Toast.makeText(primeActivityShow, (int) R.string.has_paid_toast, 0).show();
                        return;
                    } else {
                        primeActivityShow.mBillingManager.purchase("creative_launcher_pro_onetime_buy");
                        return;
                    }
                } else {
                    return;
                }
            default:
                ((Workspace) obj).addEmptyScreenBeforeSpecialScreen();
                return;
        }
    }
}
