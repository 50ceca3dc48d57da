/*
 * A BaseAd fed from ConfigStore.entries rather than from a network ad. Prefetching clears
 * pendingAds, starts a background task with the context, and then copies the entries into the
 * list.
 */
package app.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import adlog.AdLog;
import ads.config.ConfigStore;
import app.core.TaskExecutor;

public final class CachedAdProvider extends BaseAd {
    public final ArrayList pendingAds = new ArrayList<>();
    public int readyCount = 0;

    @Override
    public final boolean isReady() {
        // Readiness needs a non-empty list and a positive readyCount; readyCount starts at 0 and
        // nothing in this class raises it.
        return pendingAds.size() > 0 && readyCount > 0;
    }

    @Override
    public final Object getLoadedAd() {
        toString();
        HashMap hashMap = AdLog.records;
        return null;
    }

    @Override
    public final void prefetchAd(Context context) {
        toString();
        HashMap hashMap = AdLog.records;
        pendingAds.clear();
        // Any exception is printed and leaves pendingAds empty, because the copy is the last step.
        try {
            ArrayList arrayList = ConfigStore.entries;
            TaskExecutor.execute(new androidx.profileinstaller.d(context, 1));
            pendingAds.addAll(ConfigStore.entries);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
