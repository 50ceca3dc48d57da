/*
 * Applies the wallpaper of a ThemeInfo and then closes the guide, either by finishing the activity
 * or by ending the whole app process. It is a Runnable so it can be handed off and run later.
 */
package com.model.creative.launcher.guide;

import android.text.TextUtils;

import com.model.creative.launcher.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

// Sets the chosen wallpaper; for other theme packages the process is killed, otherwise the activity just finishes
public final class LoverThemeApplyTaskB  implements Runnable{
    public final QuickSettingActivity activity;
    public final ThemeSelectFragment.ThemeInfo themeInfo;

    public LoverThemeApplyTaskB(QuickSettingActivity activity, ThemeSelectFragment.ThemeInfo themeInfo) {
        this.activity = activity;
        this.themeInfo = themeInfo;
    }

    @Override
    public void run() {
        AppUtil.setWallpaperByResId(activity,  activity.getResources(), themeInfo.wallpaperId);
        // Only the exact package "com.model.creative.launcher.androidL" finishes the activity; a
        // null themePkg is unequal under TextUtils.equals and is killed.
        if(!TextUtils.equals("com.model.creative.launcher.androidL",themeInfo.themePkg)){
            // Placed before killProcess because no code in this process runs after that call.
            MobclickAgent.onKillProcess(activity);
            android.os.Process.killProcess(android.os.Process.myPid());
        }else {
            activity.finish();
        }
    }
}
