/*
 * Runnable whose mode chooses one action. Mode 0 queues an AdConfigLoader for the application on
 * TaskExecutor. Mode 1 passes 88, and every other mode passes 87, to sendMusicKeyEvent on the
 * service's static myService instance.
 */
package app.ads;

import android.app.Application;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

import java.util.ArrayList;

import ads.config.AdConfigLoader;
import ads.config.ConfigStore;
import app.core.TaskExecutor;

public final class MusicKeyTask implements Runnable {
    public final int mode;

    public MusicKeyTask(int i) {
        mode = i;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                Application application = AdManager.application;
                ArrayList<?> items = ConfigStore.entries;
                TaskExecutor.execute(new AdConfigLoader(application, 0));
                return;
            }
            case 1:
                ShowBadgeListenerService.myService.sendMusicKeyEvent(88);
                return;
            default:
                ShowBadgeListenerService.myService.sendMusicKeyEvent(87);
                return;
        }
    }
}
