/*
 * Runnable that does one of two things on the settings activity, chosen by variant: variant 0
 * starts the activity's animator set and posts its animation runnable again 5000 ms later, and any
 * other value ends the process.
 */
package com.model.creative.launcher;

import android.os.Process;

import com.umeng.analytics.MobclickAgent;

final class LauncherSettingClosure implements Runnable {
    public final int variant;
    final LauncherSetting owner;

    public LauncherSettingClosure(LauncherSetting setting, int variant) {
        this.variant = variant;
        this.owner = setting;
    }

    public final void run() {
        switch(this.variant) {
            case 0:
                LauncherSetting setting = this.owner;
                if (LauncherSetting.getAnimSet(setting) != null) {
                    LauncherSetting.getAnimSet(setting).start();
                }

                // This delayed post happens even when the animator set is null.
                setting.mHandler.postDelayed(LauncherSetting.getAnimRunnable(setting), 5000L);
                break;
            default:
                // The analytics agent is notified before killProcess, because nothing runs after
                // the process ends.
                MobclickAgent.onKillProcess(this.owner);
                Process.killProcess(Process.myPid());
        }

    }
}
