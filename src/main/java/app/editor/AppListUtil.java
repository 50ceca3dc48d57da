/*
 * Provides a test for whether a list already holds an app with a given package name.
 */
package app.editor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import java.util.ArrayList;

public final class AppListUtil {
    public AppListUtil() {
        super();
    }

    public int count = 0;
    public LayoutInflater inflater;
    public Context context;


    /**
     * Compares only package names through TextUtils.equals, so two null names match. An empty list
     * gives false, and any non-AppInfo2 element throws ClassCastException.
     */
    public static boolean containsPackage(ArrayList list, AppInfo2 appInfo) {
        for (AppInfo2 appInfo1 : (ArrayList<AppInfo2>) list) {
            if (TextUtils.equals(appInfo1.packageName, appInfo.packageName)) {
                return true;
            }
        }
        return false;

    }
}
