package androidx.profileinstaller;

import android.app.Application;
import android.content.Context;

import ads.config.AdConfigLoader;

/** Kind 1: loads our own apps to recommend for the "zmob" ad slot (see AdConfigLoader). */
public final class d implements Runnable {
    public final Context context;
    public final int kind;

    public d(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        Context app = context.getApplicationContext();
        new AdConfigLoader(app instanceof Application ? (Application) app : null, 0).run();
    }
}
