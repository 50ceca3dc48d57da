/*
 * Runnable that calls prefetchAd on a BaseAd with the context it was built with, so a prefetch can
 * be posted to a handler or executor.
 */
package app.ads;

import android.content.Context;

public final class AdInitTask implements Runnable {
    public final BaseAd ad;
    public final Context context;
    public final int mode;

    public AdInitTask(BaseAd ad, Context context, int i) {
        this.mode = i;
        this.ad = ad;
        this.context = context;
    }

    @Override
    public final void run() {
        // Mode 0 catches and drops any exception from prefetchAd. Every other mode lets the
        // exception reach the thread that runs the task.
        switch (mode) {
            case 0:
                try {
                    ad.prefetchAd(context);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                ad.prefetchAd(context);
                return;
        }
    }
}
