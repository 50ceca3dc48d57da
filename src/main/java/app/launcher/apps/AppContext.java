/*
 * Keeps the given Context in a public field after ActivityHolder is constructed with it and the
 * value 8.
 */
package app.launcher.apps;

import android.content.Context;

import app.base.ActivityHolder;

public final class AppContext extends ActivityHolder {
    public final Context context;

    public AppContext(Context context) {
        super(context, 8);
        context.getPackageManager();
        this.context = context;
    }
}
