/*
 * Reads the recommendation list, a JSON array of objects with pkg, title, image and link, from
 * da_cache in the app's external cache folder, and swaps it into the shared ConfigStore.entries
 * list. Without an application, a cache folder or the file, entries keep their old contents.
 */
package ads.config;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Kind 0: loads our own apps to recommend (da_cache/da_recommend.json, an array of
 * {pkg, title, image, link}) into ConfigStore.entries.
 */
public final class AdConfigLoader implements Runnable {
    public final Application application;
    public final int kind;

    public AdConfigLoader(Application application, int kind) {
        this.application = application;
        this.kind = kind;
    }

    @Override
    public void run() {
        File dir = application == null ? null : application.getExternalCacheDir();
        File file = dir == null ? null : new File(new File(dir, "da_cache"), "da_recommend.json");
        if (file == null || !file.exists()) {
            return;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Copies the whole file into memory before parsing, since JSONArray needs the complete
            // text.
            while ((n = in.read(buf)) > 0) {
                bytes.write(buf, 0, n);
            }
            JSONArray array = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            ArrayList<AppRecommendItem> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                AppRecommendItem item = new AppRecommendItem();
                // optString gives an empty string for a missing key, so every item's fields are
                // non-null.
                item.packageName = o.optString("pkg");
                item.title = o.optString("title");
                item.imageUrl = o.optString("image");
                item.link = o.optString("link");
                items.add(item);
            }
            // Clearing and refilling under the list's own lock lets readers that also lock on it
            // see the old list or the new one, never a mix.
            synchronized (ConfigStore.entries) {
                ConfigStore.entries.clear();
                ConfigStore.entries.addAll(items);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
