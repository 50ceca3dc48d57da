/*
 * Runnable that calls requestAd on a BaseAd with the context it was built with. The mode field
 * picks a branch, but both branches catch and drop any exception, so every mode behaves the same
 * way.
 */
package app.ads;

import android.content.Context;

public final class AdLoadTask implements Runnable {
    public final BaseAd ad;
    public final Context context;
    public final int mode;

    public AdLoadTask(BaseAd baseAd, Context context, int i) {
        mode = i;
        this.ad = baseAd;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                try {
                    ad.requestAd(context);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                try {
                    ad.requestAd(context);
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
