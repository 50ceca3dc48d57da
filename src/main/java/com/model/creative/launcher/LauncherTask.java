/*
 * Runs one of four launcher jobs by action code. Code 0 queues DelayedLauncherTask code 0 on
 * TaskExecutor, code 1 refreshes the all-apps view, and code 2 runs Launcher.runPostedTask. Any
 * other code reports an ad reward to an ActionCallback target.
 */
package com.model.creative.launcher;

import app.core.TaskExecutor;

public final class LauncherTask implements Runnable {
    public final int action;
    public final Object target;

    public LauncherTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                Launcher launcher = (Launcher) target;
                TaskExecutor.execute(new DelayedLauncherTask(launcher, 0));
                break;

            case 1: {
                AppsCustomizePagedView view = ((Launcher) target).mAppsCustomizeContent;
                // The apps view may not exist yet, and any exception from the refresh is swallowed
                // so this runnable does not throw.
                if (view != null) {
                    try {
                        view.refreshAppsView();
                    } catch (Exception ignored) {
                    }
                }
                break;
            }

            case 2:
                Launcher.runPostedTask((Launcher) target);
                break;

            default:
                app.reward.ActionCallback listener = (app.reward.ActionCallback) target;
                // A null callback target is skipped; the cast above accepts null without error.
                if (listener != null) {
                    listener.onAdReward();
                }
        }
    }
}
