/*
 * Base for icon sources and intent resolvers. A subclass either supplies the icon of one activity
 * or resolves an intent for a user into such an item, and it returns null for the role it does not
 * fill.
 */
package app.launcher.apps;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

public abstract class AppItem {
    public static AppItem instance;
    public static final Object lock = new Object();

    public abstract Drawable getIcon(Context context);

    public abstract AppItem resolve(Intent intent, UserInfo userInfo);
}
