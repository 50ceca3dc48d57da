package app.oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads the advertising id (OAID) that the phone maker's id provider publishes, for
 * WallpaperEffects.getOaid. One instance per process; the last id read is kept in {@link #oaid}.
 */
public final class OaidHelper {
    public static final String AUTHORITY = "com.vivo.vms.IdProvider";

    public static OaidHelper instance;
    public static Context appContext;
    public static boolean isSupported;
    public static String oaid;
    public static OaidObserver oaidObserver;

    private OaidHelper(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        isSupported = appContext.getPackageManager().resolveContentProvider(AUTHORITY, 0) != null;
    }

    public static synchronized OaidHelper getInstance(Context context) {
        if (instance == null) {
            instance = new OaidHelper(context);
        }
        return instance;
    }

    /** Type 0 is the OAID; the result is stored in {@link #oaid} (null when the provider gives none). */
    public static void queryId(int type) {
        if (type != 0 || appContext == null) {
            return;
        }
        Uri uri = Uri.parse("content://" + AUTHORITY + "/IdentifierId/OAID");
        try (Cursor cursor = appContext.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToNext()) {
                int column = cursor.getColumnIndex("value");
                oaid = cursor.getString(column >= 0 ? column : 0);
            }
        } catch (RuntimeException e) {
            oaid = null;
        }
    }
}
