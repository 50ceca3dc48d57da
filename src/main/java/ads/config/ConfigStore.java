package ads.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/** Our own apps to recommend (entries, AppRecommendItem) and their cached media. */
public final class ConfigStore {
    public static final ArrayList entries = new ArrayList();

    /** The cached copy of a media url in da_cache, fetched when missing; null when it can't be had. */
    public static File getFile(Context context, String url) {
        File dir = context.getExternalCacheDir();
        if (dir == null || TextUtils.isEmpty(url)) {
            return null;
        }
        File file = new File(new File(dir, "da_cache"), Integer.toHexString(url.hashCode())
                + (url.lastIndexOf('.') > url.lastIndexOf('/') ? url.substring(url.lastIndexOf('.')) : ""));
        if (file.exists()) {
            return file;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return file;
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }

    /** Opens a recommendation's link; tag names the part of the screen that was tapped. */
    public static void openLink(Context context, Uri uri, String title, String tag) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
