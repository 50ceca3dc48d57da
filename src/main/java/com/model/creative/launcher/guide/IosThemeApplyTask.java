/*
 * Applies the wallpaper of a ThemeInfo and then closes the guide, either by finishing the activity
 * or by ending the whole app process. It is a Runnable so it can be handed off and run later.
 */
package com.model.creative.launcher.guide;

import android.text.TextUtils;

import com.model.creative.launcher.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

// Sets the chosen wallpaper; for other theme packages the process is killed, otherwise the activity just finishes
public final class IosThemeApplyTask implements Runnable{
    public final QuickSettingActivity activity;
    public final ThemeSelectFragment.ThemeInfo themeInfo;

    public IosThemeApplyTask(QuickSettingActivity activity, ThemeSelectFragment.ThemeInfo themeInfo) {
        this.activity = activity;
        this.themeInfo = themeInfo;
    }

    @Override
    public void run() {
        AppUtil.setWallpaperByResId(activity, activity.getResources(), themeInfo.wallpaperId);
        // TextUtils.equals treats null as unequal to a non-null string, so a null themePkg also
        // takes the kill branch.
        if(!TextUtils.equals("com.model.creative.launcher.ios", themeInfo.themePkg)){
            // Must run before killProcess, since nothing in this process runs after that call.
            MobclickAgent.onKillProcess(activity);
            android.os.Process.killProcess(android.os.Process.myPid());
        }else {
            activity.finish();
        }
    }
}
