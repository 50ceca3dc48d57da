/*
 * Forwards AdMob full-screen show and dismiss events to the listener stored on the given
 * AdMobBean. The listener is read at event time, so one set after construction still receives the
 * event, and a null listener is ignored.
 */
package app.ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdMobFullScreenCallback extends FullScreenContentCallback {
    public final AdMobBean bean;

    public AdMobFullScreenCallback(AdMobBean bean) {
        super();
        this.bean = bean;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        AdListener2 listener = bean.adListener;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        AdListener2 listener = bean.adListener;
        if (listener != null) {
            listener.onAdShow();
        }
    }
}
