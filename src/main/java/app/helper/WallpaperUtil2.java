/*
 * Manages wallpapers kept under baseDir: a JSON config file, thumbnails in "thumb/" and downloaded
 * images in "Net/". writeConfig saves the config text and empties cachedWallpapers, readConfig
 * reads it back as one string, and parseWallpapers turns that string into WallpaperItem2 objects
 * and refills the cache. The other methods save or delete images, list thumbnails, open a stream
 * for a content, file, asset or http URI, keep like flags in the default shared preferences, and
 * send vote requests asynchronously. saveNetBitmap creates no directories, so ensureDirs has to
 * run before it.
 */
package app.helper;

import com.lib.request.StoreServer;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;

import com.welrovan.theme.ThemeConfig;

import stream.BitmapLoader;
import app.util.AppUtils;
import app.icon.PrimeHelper;
import app.editor.ItemComparator;
import model.WallpaperItem2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class WallpaperUtil2 {
    /**
     * Every path is built by string concatenation with this prefix, so it has to end with a
     * separator; it is public and not final, so each call uses whatever value it holds at that
     * moment.
     */
    public static String baseDir = "/wallpaper/";
    // Wallpapers from the last parsed config
    public static final ArrayList<WallpaperItem2> cachedWallpapers = new ArrayList<>();

    /**
     * Returns true only for an existing file of at least 2048 bytes: 2047 bytes gives 2047 / 1024
     * = 1, so the file is deleted and false is returned, while 2048 gives 2 and the file is kept;
     * a missing file also gives false.
     */
    public static boolean deleteIfSmall(String str) {
        File wallpaper_file = new File(str);
        if (wallpaper_file.exists() && ((int) wallpaper_file.length()) / 1024 <= 1) {
            try {
                wallpaper_file.delete();
            } catch (Exception e) {
            }
            return false;
        } else if (wallpaper_file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Saves bmp as lossless PNG to baseDir/Net/str only when that file does not exist yet, so the
     * first saved copy wins; errors are printed and swallowed, and the stream is handed to
     * BitmapLoader.closeOutputStream in every case.
     */
    public static void saveNetBitmap(Bitmap bmp, String str) {
        File wallpaper_file;
        FileOutputStream wallpaper_stream = null;
        try {
            wallpaper_file = new File(baseDir + "Net/" + str);
            if (wallpaper_file.exists()) {
                return;
            }
            wallpaper_stream = new FileOutputStream(wallpaper_file);
            if (bmp != null && bmp.compress(Bitmap.CompressFormat.PNG, 100, wallpaper_stream)) {
                wallpaper_stream.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            BitmapLoader.closeOutputStream(wallpaper_stream);
        }
    }

    /**
     * With overwrite false an existing thumbnail is left alone; with true it is rewritten, and
     * parent directories are only created when the file is missing.
     */
    public static void saveThumb(Bitmap bmp, String str, boolean overwrite) {
        OutputStream fos = null;
        try {
            File wallpaper_file = new File(baseDir + "thumb/" + str);
            if (!wallpaper_file.exists() || overwrite) {
                if (!wallpaper_file.exists()) {
                    wallpaper_file.getParentFile().mkdirs();
                    wallpaper_file.createNewFile();
                }
                fos = new FileOutputStream(wallpaper_file);
                if (bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    fos.flush();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            BitmapLoader.closeOutputStream(fos);
        }
    }

    /**
     * The name is taken relative to baseDir itself, unlike deleteThumb, which looks under
     * "thumb/".
     */
    public static void deleteWallpaper(String str) {
        try {
            new File(baseDir + str).delete();
        } catch (Exception e) {
        }
    }

    public static void deleteThumb(String paramString) {
        new File(baseDir + "thumb/" + paramString).delete();
    }

    /**
     * Returns "" when the config cannot be opened or a read fails, because resp is only set after
     * the whole file has been read; lines are joined with no separator, which leaves JSON content
     * intact since its line breaks are only whitespace.
     */
    public static String readConfig() {
        Object stream = null;
        try {
            stream = new FileInputStream(baseDir + "/wallpaper_cfg_new");
        } catch (Exception e) {
        }
        if (stream == null) {
            return "";
        }
        String resp = "";
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader((InputStream) stream, "UTF-8"));
            StringBuffer tmp = new StringBuffer();
            while (true) {
                String str = in.readLine();
                if (str == null) {
                    break;
                }
                tmp.append(str);
            }
            resp = tmp.toString();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            BitmapLoader.closeInputStream((InputStream) stream);
        }
        return resp;
    }

    /**
     * A JSONException part way through, such as an entry without "wallpaper_name" or
     * "category_name", ends the loop, and the items parsed up to then still replace the cache;
     * text that is not JSON clears the cache and yields an empty list.
     */
    public static ArrayList<WallpaperItem2> parseWallpapers(String result) {
        ArrayList<WallpaperItem2> mpc = cachedWallpapers;
        ArrayList<WallpaperItem2> pca = new ArrayList<>();
        try {
            JSONArray wallpapers = new JSONObject(result).getJSONArray("wallpapers");
            // The cache is reused when the new list has the same count; writeConfig empties it
            // whenever a new config is saved, so a changed config is parsed again.
            if (wallpapers.length() == mpc.size()) {
                // This is the shared cache list itself and not a copy, so a caller that changes it
                // also changes the cache.
                return mpc;
            }
            for (int i = 0; i < wallpapers.length(); i++) {
                String str;
                WallpaperItem2 item = new WallpaperItem2();
                JSONObject isJO = wallpapers.getJSONObject(i);
                item.name = isJO.getString("wallpaper_name");
                item.url = isJO.optString("wallpaper_url");
                item.previewUrl = isJO.optString("wallpaper_preview_url");
                int indexPre = item.previewUrl.lastIndexOf("/");
                int indexPos = item.previewUrl.lastIndexOf(".");
                // A preview URL with no dot after its last slash keeps its whole last part as the
                // name.
                if (indexPre + 1 > indexPos) {
                    str = item.previewUrl.substring(indexPre + 1);
                } else {
                    str = item.previewUrl.substring(indexPre + 1, indexPos);
                }
                int mode = ThemeConfig.mode;
                // Uri.encode leaves letters, digits and "_-!.~'()*" plus the listed characters as
                // they are, so "my pic.png" becomes "my%20pic.png" while slashes, colons and query
                // separators stay; path was built from the unencoded name and keeps the space.
                item.url = Uri.encode(item.url, "-![.:/,%?&=]");
                item.previewUrl = Uri.encode(item.previewUrl, "-![.:/,%?&=]");
                item.path = baseDir + "Net/" + str + ".png";
                // optString yields "" and optInt yields 0 for an absent key, so missing fields
                // never throw here.
                item.description = isJO.optString("describtion");
                item.stat = isJO.optInt("stat");
                item.like = isJO.optInt("wallpaper_like");
                // Only a prime_tag of exactly 1 marks the item; a missing tag counts as 0.
                item.prime = isJO.optInt("prime_tag", 0) == 1;
                JSONArray isTags = isJO.getJSONArray("category_name");
                // The first category entry decides grouping; a name like "x_3_nature" gives index
                // 3 and category "nature", while any other name, such as "Sci_Fi", is the category
                // itself.
                item.categoryName = (String) isTags.get(0);
                if (item.categoryName.matches("[^_]*_\\d+_[^_].*")) {
                    // Only segments 1 and 2 are used, so "x_3_sea_blue" gives index 3 and category
                    // "sea", dropping "_blue".
                    String[] splits = item.categoryName.split("_");
                    item.hasIndex = true;
                    item.index = Integer.parseInt(splits[1]);
                    item.category = splits[2];
                } else {
                    item.hasIndex = false;
                    item.category = item.categoryName;
                    item.index = 0;
                }
                // Every non-empty entry, the first included, becomes a tag, so categoryName is
                // also found in tags.
                for (int j = 0; j < isTags.length(); j++) {
                    String tag = isTags.optString(j);
                    if (!TextUtils.isEmpty(tag)) {
                        item.tags.add(tag);
                    }
                }
                // The latest list (WallpaperLatestView) keeps the wallpapers tagged "latest".
                for (String tag : item.tags) item.isLatest |= tag.equalsIgnoreCase("latest");
                pca.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The cache is replaced even when parsing stopped early, so it always matches what this
        // call returns.
        cachedWallpapers.clear();
        cachedWallpapers.addAll(pca);
        return pca;
    }

    /**
     * isLiked and setLiked share the key url + "_wp_is_like"; an unknown url reads as not liked,
     * and commit writes the flag synchronously.
     */
    public static boolean isLiked(Context context, String url) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(url + "_wp_is_like", false);
    }

    public static void setLiked(Context context, String url, boolean isLike) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(url + "_wp_is_like", isLike).commit();
    }

    /**
     * Returns a Pair of (InputStream, URLConnection); the stream is null when opening fails or the
     * scheme is none of content, file or http (https included), and the connection is only set for
     * http, so the caller closes the stream and may disconnect the connection.
     */
    public static Pair openUriStream(Context mActivity, Uri uri) {
        if (uri == null) {
            throw new IllegalArgumentException("Uri cannot be empty");
        }
        String scheme = uri.getScheme();
        boolean isContentUri = "content".equals(scheme);
        URLConnection conn = null;
        InputStream is = null;
        if (isContentUri) {
            try {
                is = mActivity.getContentResolver().openInputStream(uri);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if ("file".equals(scheme)) {
            List list = uri.getPathSegments();
            if (list != null && list.size() > 1 && "android_asset".equals(list.get(0))) {
                AssetManager assetManager = mActivity.getAssets();
                StringBuilder pathBuilder = new StringBuilder();
                for (int i = 1; i < list.size(); i++) {
                    if (i > 1) {
                        pathBuilder.append("/");
                    }
                    pathBuilder.append((String) list.get(i));
                }
                try {
                    is = assetManager.open(pathBuilder.toString());
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            } else {
                try {
                    is = new FileInputStream(new File(uri.getPath()));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if ("http".equals(scheme)) {
            try {
                conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
                conn.setDoInput(true);
                // Only a 6000 ms connect timeout is set; reads use the connection's default.
                conn.setConnectTimeout(6000);
                conn.connect();
                is = conn.getInputStream();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return new Pair(is, conn);
    }

    /**
     * Returns the path of each entry in the thumb directory in ItemComparator(3) order, or an
     * empty list when the directory is missing, since listFiles then returns null.
     */
    public static ArrayList listThumbs() {
        File[] files = new File(baseDir + "thumb/").listFiles();
        final ArrayList thumbs = new ArrayList();
        if (files != null) {
            Arrays.sort(files, new ItemComparator(3));
            for (File f : files) {
                thumbs.add(f.getPath());
            }
        }
        return thumbs;
    }

    /**
     * voteUp and voteDown send the same parameters except "vote" ("1" or "-1"); the callback is
     * null, so the outcome of the request is never checked.
     */
    public static void voteUp(Context context, WallpaperItem2 mWnds) {
        final Bundle params = new Bundle();
        params.putString("product", "Themes");
        params.putString("gaid", PrimeHelper.getStoreChannel(context));
        params.putString("class", "wallpaper");
        params.putString("name", mWnds.name);
        params.putString("vote", "1");
        AppUtils.requestAsync(StoreServer.url("https://feedback.example/vote.php"), params, null);
    }

    public static void voteDown(Context context, WallpaperItem2 mWnds) {
        final Bundle params = new Bundle();
        params.putString("product", "Themes");
        params.putString("gaid", PrimeHelper.getStoreChannel(context));
        params.putString("class", "wallpaper");
        params.putString("name", mWnds.name);
        params.putString("vote", "-1");
        AppUtils.requestAsync(StoreServer.url("https://feedback.example/vote.php"), params, null);
    }

    /**
     * Deletes and recreates the config file before writing, and the bytes use the platform default
     * charset, which is UTF-8 on Android and matches what readConfig expects.
     */
    public static void writeConfig(String s) {
        try {
            File wallpaper_file = new File(baseDir + "/wallpaper_cfg_new");
            if (wallpaper_file.exists()) {
                wallpaper_file.delete();
            }
            if (!wallpaper_file.exists()) {
                wallpaper_file.getParentFile().mkdirs();
                wallpaper_file.createNewFile();
            }
            new FileOutputStream(wallpaper_file).write(s.getBytes());
            // Emptying the cache after the write makes the next parseWallpapers call rebuild it;
            // if writing throws first, the old cache stays.
            cachedWallpapers.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the base, "thumb/", "Net/" and "Cache/" directories where missing; mkdirs also
     * creates any missing parents.
     */
    public static void ensureDirs() {
        File base = new File(baseDir);
        File thumb = new File(baseDir + "thumb/");
        File cache = new File(baseDir + "Net/");
        File cache1 = new File(baseDir + "Cache/");
        if (!base.exists()) {
            base.mkdirs();
        }
        if (!thumb.exists()) {
            thumb.mkdirs();
        }
        if (!cache.exists()) {
            cache.mkdirs();
        }
        if (!cache1.exists()) {
            cache1.mkdirs();
        }
    }
}
