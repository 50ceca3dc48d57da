package app.wallpaper;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lib.request.StoreServer;
import com.liveeffectlib.wallpaper.WallpaperItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.livewallpaper.LiveWallpaperListener;
import app.livewallpaper.WallpaperEffects;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads the store's live wallpaper list: the cached copy goes to listener.onCacheLoaded, then the
 * list is fetched from the store server (LIST_URL through StoreServer, the "?type=&version=" list
 * protocol), cached, and handed to listener.onDataLoaded and callback. The reply is
 * {"version": "n", "wallpapers": [...], "headers": [...]}; WallpaperEffects.parseWallpapers reads
 * the wallpapers. The callback gets the cached list, then the fetched one; a failed fetch hands
 * on nothing more.
 */
public class WallpaperLoadTask extends AsyncTask<Void, Void, ArrayList[]> {
    public static final String LIST_URL = "https://resources.example/live_wallpaper/?type=live_wallpaper&version=0";

    public final Context context;
    public LiveWallpaperListener listener;
    public Function1<? super ArrayList<WallpaperItem>, Unit> callback;
    private final ArrayList<WallpaperItem> cached = new ArrayList<>();
    private final ArrayList<Object> cachedHeaders = new ArrayList<>();

    public WallpaperLoadTask(Context context) {
        this.context = context.getApplicationContext();
    }

    private static File cacheFile(Context context) {
        return new File(context.getFilesDir(), "live_wallpaper_list.json");
    }

    /** The list as last fetched; throws when nothing was fetched yet. */
    public static String readCachedJson(Context context) throws IOException {
        try (InputStream in = new FileInputStream(cacheFile(context))) {
            return read(in);
        }
    }

    /** Adds the wallpapers of json to wallpapers and its header entries (if any) to headers. */
    public static void parseWallpapers(JSONObject json, ArrayList wallpapers, ArrayList headers) throws JSONException {
        wallpapers.addAll(WallpaperEffects.parseWallpapers(json.toString()));
        JSONArray array = json.optJSONArray("headers");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) headers.add(array.get(i));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Override
    protected ArrayList[] doInBackground(Void... voids) {
        try {
            parseWallpapers(new JSONObject(readCachedJson(context)), cached, cachedHeaders);
            publishProgress();
        } catch (IOException | JSONException e) {
            // no usable cached copy
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(StoreServer.url(LIST_URL)).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            String body;
            try (InputStream in = connection.getInputStream()) {
                body = read(in);
            } finally {
                connection.disconnect();
            }
            // "[]" or an empty reply means the server has nothing newer.
            if (TextUtils.isEmpty(body) || body.trim().equals("[]")) return null;
            ArrayList wallpapers = new ArrayList();
            ArrayList headers = new ArrayList();
            parseWallpapers(new JSONObject(body), wallpapers, headers);
            try (FileOutputStream out = new FileOutputStream(cacheFile(context))) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return new ArrayList[]{wallpapers, headers};
        } catch (IOException | JSONException | RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        if (listener != null) listener.onCacheLoaded(cached, cachedHeaders);
        if (callback != null) callback.invoke(cached);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(ArrayList[] result) {
        if (result == null) return;
        if (listener != null) listener.onDataLoaded(result[0], result[1]);
        if (callback != null) callback.invoke((ArrayList<WallpaperItem>) result[0]);
    }
}
