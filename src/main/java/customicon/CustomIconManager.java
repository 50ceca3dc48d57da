package customicon;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import app.prefs.PrefsManager;

/**
 * The user's own icons and titles for apps (from the icon editor): each icon is a PNG under
 * files/custom_icon, its path is kept in the "change_icon" preferences and the title in
 * "change_title", both under the key package/class.
 */
public final class CustomIconManager {
    public static CustomIconManager instance;
    public final Context context;

    private CustomIconManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static CustomIconManager getInstance(Context context) {
        if (instance == null) {
            instance = new CustomIconManager(context);
        }
        return instance;
    }

    public static String getComponentKey(String packageName, String className) {
        return packageName + "/" + className;
    }

    /** Writes the icon file and records its path; getInstance must have run first. */
    public static boolean saveCustomIcon(Bitmap bitmap, String packageName, String className) {
        if (instance == null || bitmap == null) {
            return false;
        }
        File dir = new File(instance.context.getFilesDir(), "custom_icon");
        File file = new File(dir, getComponentKey(packageName, className).replace('/', '_') + ".png");
        try {
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            return false;
        }
        PrefsManager prefs = PrefsManager.getInstance(instance.context);
        prefs.getEditor("change_icon").putString(getComponentKey(packageName, className), file.getPath());
        prefs.commit("change_icon");
        return true;
    }

    public static boolean saveCustomTitle(Context context, String packageName, String className, String title) {
        PrefsManager prefs = PrefsManager.getInstance(context);
        prefs.getEditor("change_title").putString(getComponentKey(packageName, className), title);
        prefs.commit("change_title");
        return true;
    }

    /** Drops the icon and the title, so the app shows its own again. */
    public void removeCustomIcon(String packageName, String className) {
        String key = getComponentKey(packageName, className);
        PrefsManager prefs = PrefsManager.getInstance(context);
        String path = prefs.getString("change_icon", key, null);
        if (path != null) {
            new File(path).delete();
        }
        prefs.getEditor("change_icon").remove(key);
        prefs.commit("change_icon");
        prefs.getEditor("change_title").remove(key);
        prefs.commit("change_title");
    }
}
