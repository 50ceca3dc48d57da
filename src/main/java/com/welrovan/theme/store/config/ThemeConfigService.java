/*
 * Keeps a local copy of the store's theme and theme-label configuration current, working in a
 * background worker. init or requestThemeConfig queue an ACTION_GET_THEME_CONFIG intent.
 * onHandleIntent then resolves the config archive URL, which is cached for two days in the
 * "store_pref_file" preferences and otherwise fetched through fetchConfigUrls. It downloads the
 * zip into the cache directory unless the cached copy still matches, extracts the config text, and
 * replaces the file under FileUtils.themeDir only when the server's config_version is higher. It
 * ends by doing the same version check for the label config through getTabCfgUrl and
 * updateThemeLabel, while the static read methods let other code read the stored single-line JSON
 * files.
 */
package com.welrovan.theme.store.config;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import app.icon.PrimeHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

import app.crop.FileUtils;
import app.util.AppUtils;
import com.lib.request.StoreServer;

public class ThemeConfigService extends IntentService {
    /**
     * onHandleIntent handles only intents that carry this action and returns at once for any
     * other.
     */
    private static final String ACTION_GET_THEME_CONFIG = "com.welrovan.theme.ACTION_GET_THEME_CONFIG";
    private static final String EXTRA_THEME_VERSION = "extra_theme_version";
    /**
     * These are file names under FileUtils.themeDir; readThemeConfig builds the same theme path
     * from a literal rather than from this constant.
     */
    private static final String LOCAL_THEME_CONFIG = "theme_config_new2";
    private static final String LOCAL_THEME_LABEL_CONFIG = "theme_label_config";
    private static final String EXTRA_THEME_LABEL_VERSION = "extra_theme_label_version";
    /**
     * This local version is assumed when no readable config file or no config_version field
     * exists, so any positive server version counts as newer.
     */
    public static final int DEFAULT_VALUE = 0;

    public ThemeConfigService() {
        super("ThemeConfigService");
    }

    /**
     * Copies the whole input to the output in 8192-byte chunks and closes both streams whatever
     * happens; read or write errors are printed and swallowed, so a caller cannot tell a partial
     * copy from a full one.
     */
    public static void copyStream(InputStream in, FileOutputStream out) {
        byte[] b = new byte[8192];
        BufferedInputStream bufferedInput = new BufferedInputStream(in, 8192);
        BufferedOutputStream bufferedOut = new BufferedOutputStream(out, 8192);
        try {
            int read;
            while ((read = bufferedInput.read(b, 0, 8192)) != -1) {
                bufferedOut.write(b, 0, read);
            }
            // Flushing before close pushes out the last buffered chunk.
            bufferedOut.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedOut.close();
                bufferedInput.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns only the first line of the theme config file, or null when the file does not exist;
     * onHandleIntent stores the JSON with its line breaks already removed, so one readLine yields
     * the whole document.
     */
    public static String readThemeConfig() throws IOException {
        String content = null;

        File file = new File(FileUtils.themeDir + "theme_config_new2");
        if (file.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(
                        file));
                content = reader.readLine();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        return content;
    }

    public static String getThemeData() throws IOException {
        return readThemeConfig();
    }

    public static String getFilterData() throws IOException {
        return readThemeLabelConfig();
    }

    /**
     * Entry point for callers; it only queues a config refresh on the service.
     */
    public static void init(Context ctx) {
        requestThemeConfig(ctx);
    }

    /**
     * Does the same single-line read as readThemeConfig, for the label file that updateThemeLabel
     * writes.
     */
    public static String readThemeLabelConfig() throws IOException {
        String content = null;

        File file = new File(FileUtils.themeDir + LOCAL_THEME_LABEL_CONFIG);
        if (file.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(
                        file));
                content = reader.readLine();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        return content;
    }

    /**
     * @return 主题、壁纸、主题tab、壁纸tab的下载链接集合
     */
    public static String[] fetchConfigUrls(Context context) {
        // If the request or the JSON parse fails, every element stays null; if the reply parses
        // but lacks a key, optString gives an empty string for it, so callers must treat null and
        // empty alike.
        String[] result = null;
        String url = StoreServer.url("https://config.example/get_themecfg_zip.php");
        Bundle data = new Bundle();
        // The store channel from PrimeHelper is sent under the "gaid" parameter, and the country
        // is sent empty.
        data.putString("gaid", PrimeHelper.getStoreChannel(context));
        data.putString("country", "");
        String themeCfgUrl = null, wallpaperCfgUrl = null, themeTagCfgUrl = null, wallpaperTagCfgUrl = null;
        try {
            String text = AppUtils.httpGetWithParams(data, url);
            JSONObject res = new JSONObject(text);
            themeCfgUrl = res.optString("theme_cfg");
            wallpaperCfgUrl = res.optString("wallpaper_cfg");
            themeTagCfgUrl = res.optString("theme_tag_cfg");
            wallpaperTagCfgUrl = res.optString("wallpaper_tag_cfg", "");
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        result = new String[]{themeCfgUrl, wallpaperCfgUrl, themeTagCfgUrl, wallpaperTagCfgUrl};
        return result;
    }

    /**
     * Replaces the file's whole contents with the given text, because a FileWriter without append
     * truncates; I/O errors propagate to the caller.
     */
    public static void writeFile(File file, String content) throws IOException {
        BufferedWriter bufferedWriter = null;
        try {
            bufferedWriter = new BufferedWriter(
                    new FileWriter(file));
            bufferedWriter.write(content);
            bufferedWriter.flush();
        } finally {
            // If the FileWriter constructor throws, bufferedWriter is still null here and there is
            // nothing to close.
            if (bufferedWriter != null) {
                bufferedWriter.close();
            }
        }
    }

    /**
     * Stores the label config version in the default preferences; updateThemeLabel calls it after
     * a successful write.
     */
    public static void saveLabelVersion(Context ctx, int version) {
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        sp.edit().putInt(EXTRA_THEME_LABEL_VERSION, version).commit();
    }

    /**
     * Queues a refresh on the service's worker thread and passes the theme version last saved by
     * onHandleIntent, or 0 if there is none; a failure to start the service is printed and
     * ignored.
     */
    public static void requestThemeConfig(Context ctx){
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        int currentVersion = sp.getInt(EXTRA_THEME_VERSION, 0);
        Intent serviceIntent = new Intent(ctx,
                ThemeConfigService.class);
        serviceIntent.setAction(ACTION_GET_THEME_CONFIG);
        serviceIntent.putExtra(EXTRA_THEME_VERSION, currentVersion);
        try {
            ctx.startService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text of the last entry whose name ends with "Themes_cfg_foreign.txt" or
     * "Themes_cfg_cn.txt", with its lines joined without separators; it returns "" when no such
     * entry exists or the archive cannot be opened.
     */
    public static String readConfigFromZip(File zipFile){
        ZipFile file = null;
        String result = "";
        try {
            file = new ZipFile(zipFile);
            Enumeration entries = file.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entryTempTest = (ZipEntry) entries.nextElement();
                try {
                    if (!entryTempTest.isDirectory()) {
                        final String zipEntryName = entryTempTest.getName();
                        // Each file entry is first resolved against the archive's own directory;
                        // if its canonical path does not start with that directory, as with a name
                        // like "../x", the method returns "" for the whole archive, even when a
                        // config entry earlier in the archive was already read.
                        String targetDirPath = zipFile.getParentFile().getCanonicalPath();
                        File targetFile = new File(targetDirPath,zipEntryName);
                        String targetFilePath = targetFile.getCanonicalPath();
                        if (targetFilePath.startsWith(targetDirPath)) {
                        } else {
                            throw new SecurityException(String.format("Found Zip Path Traversal Vulnerability with %s", targetFilePath));
                        }
                    } else {
                        continue;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
                // Only non-directory entries that passed the path check reach this point.
                ZipEntry entry = entryTempTest;
                final String name = entry.getName();
                if (name.endsWith("Themes_cfg_foreign.txt")||name.endsWith("Themes_cfg_cn.txt")) {
                    InputStream myzin = file.getInputStream(entry);
                    if (myzin != null) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(myzin, "UTF-8"));
                        String line;
                        StringBuffer strBuffer = new StringBuffer();
                        // readLine strips line breaks, so a multi-line file becomes one line here,
                        // which lets readThemeConfig read it back later with a single readLine.
                        while ((line = in.readLine()) != null) {
                            strBuffer.append(line);
                        }
                        result = strBuffer.toString();
                    }
                }
            }
        } catch (ZipException e3) {
            e3.printStackTrace();
        } catch (IOException e4) {
            e4.printStackTrace();
        } catch(IllegalArgumentException e5){
            e5.printStackTrace();
        }catch (Exception e6) {
            e6.printStackTrace();
        }finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Returns the cached theme config URL while it is younger than two days and otherwise asks the
     * server again; the four new URLs and the request time are saved only when the theme URL comes
     * back non-empty, so a failed fetch leaves the old entries and timestamp in place and returns
     * null or "".
     */
    public final String getThemeCfgUrl() {
        SharedPreferences sp = getSharedPreferences(
                "store_pref_file", Context.MODE_MULTI_PROCESS);
        String url = sp.getString("theme_cfg_url", "");
        if (!TextUtils.isEmpty(url)) {
            long time = sp.getLong("last_req_service_cfg", -1);
            // 1000 × 60 × 60 × 24 × 2 = 172,800,000 ms, which is 48 hours; a missing timestamp
            // reads as -1, which makes the difference larger than that, so the URL is fetched
            // again.
            if ((System.currentTimeMillis() - time) >= (1000l * 60 * 60 * 24 * 2)) { 
                url = null;
            }
        }

        if (TextUtils.isEmpty(url)) {
            String[] urls = fetchConfigUrls(this.getApplicationContext());
            url = urls[0];
            String wallpaperCfgUrl = urls[1];
            String tabCfgUrl = urls[2];
            String wallpaperTagCfgUrl = urls[3];
            if (!TextUtils.isEmpty(url)) {
                sp.edit()
                        .putString("theme_cfg_url", url)
                        .putString("wallpaper_cfg_url", wallpaperCfgUrl)
                        .putString("tab_cfg_url", tabCfgUrl)
                        .putString("wallpaper_tag_cfg_url", wallpaperTagCfgUrl)
                        .putLong("last_req_service_cfg",
                                System.currentTimeMillis()).commit();
            }
        }

        return url;
    }

    /**
     * Uses the same two-day cache and the shared "last_req_service_cfg" timestamp as
     * getThemeCfgUrl but returns the tab URL, and it saves whatever fetchConfigUrls returned
     * without checking it, so every call that fetches also resets the age of the theme URL.
     */
    public final String getTabCfgUrl() {
        SharedPreferences sp = getSharedPreferences(
                "store_pref_file", Context.MODE_MULTI_PROCESS);
        String url = sp.getString("tab_cfg_url", "");
        if (!TextUtils.isEmpty(url)) {
            long time = sp.getLong("last_req_service_cfg", -1);
            if ((System.currentTimeMillis() - time) >= (1000l * 60 * 60 * 24 * 2)) { 
                url = null;
            }
        }

        if (TextUtils.isEmpty(url)) {
            String[] urls = fetchConfigUrls(this.getApplicationContext());
            String themeCfgUrl = urls[0];
            String wallpaperCfgUrl = urls[1];
            url = urls[2];
            String wallpaperTagCfgUrl = urls[3];
            sp.edit().putString("theme_cfg_url", themeCfgUrl)
                    .putString("wallpaper_cfg_url", wallpaperCfgUrl)
                    .putString("tab_cfg_url", url)
                    .putString("wallpaper_tag_cfg_url", wallpaperTagCfgUrl)
                    .putLong("last_req_service_cfg",
                            System.currentTimeMillis()).commit();
        }

        return url;
    }

    /**
     * Downloads the label config from url and keeps it only if it parses and its "data" object
     * holds the four arrays Style, Shape, Color and Life; any failure before the version check
     * returns without touching the local file.
     */
    public final void updateThemeLabel(Context ctx, String url) {
        int localVersion = DEFAULT_VALUE;
        int netVersion = 0;
        String tabCfgTxt = null;
        File cfgFile = null;
        boolean succ = false;
        try {
            String text = AppUtils.httpGetWithParams(new Bundle(), url);
            tabCfgTxt = text;
            JSONObject root = new JSONObject(text);
            JSONObject tabNaviItem = root.getJSONObject("data");
            // These calls act only as checks: getJSONArray throws JSONException when a key is
            // missing or is not an array, which ends the method through the catch below.
            tabNaviItem.getJSONArray("Style");
            tabNaviItem.getJSONArray("Shape");
            tabNaviItem.getJSONArray("Color");
            tabNaviItem.getJSONArray("Life");


            // optInt gives 0 when config_version is absent, so such a download replaces the local
            // file only when no local file existed.
            netVersion = root
                    .optInt("config_version");

            String path = FileUtils.themeDir + LOCAL_THEME_LABEL_CONFIG;
            cfgFile = new File(path);
            if (cfgFile.exists()) {
                String cfgTxt = null;
                try {
                    cfgTxt = readThemeLabelConfig();
                } catch (Exception e) {
                }
                // an existing label file counts as present even if it cannot be parsed
                succ = true;

                if (!TextUtils.isEmpty(cfgTxt)) {
                    try {
                        JSONObject json = new JSONObject(cfgTxt);
                        localVersion = json
                                .optInt("config_version",
                                        DEFAULT_VALUE);
                    } catch (Exception e) {
                    }
                }
            } else {
                // A missing file is created empty so writeFile has a target; succ stays false,
                // which forces the write below.
                cfgFile.getParentFile().mkdirs();
                cfgFile.createNewFile();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // With local version 3 and server version 4, the file is written, 4 is saved and the
        // broadcast is sent; with equal versions and an existing file, nothing happens. The local
        // version comes from the file, not from preferences.
        if (localVersion < netVersion || !succ) {
            try {
                writeFile(cfgFile, tabCfgTxt);
                saveLabelVersion(this, netVersion);
                sendLabelBroadcast(ctx);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The broadcast action is built from the package name, and delivery is limited to this app's
     * package.
     */
    public final void sendLabelBroadcast(Context ctx) {
        Intent intent = new Intent();
        intent.setAction(ctx.getPackageName() + ".action_theme_download_label");

        intent.setPackage(ctx.getPackageName());
        getApplication().sendBroadcast(intent);
    }

    /**
     * Runs on the IntentService worker thread, which handles queued intents one at a time.
     */
    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        final String action = intent.getAction();
        if (!ThemeConfigService.ACTION_GET_THEME_CONFIG.equals(action)) {
            return;
        }

        try {
            String url = getThemeCfgUrl();
            if (TextUtils.isEmpty(url)) {
                // When no config URL can be obtained, a fixed archive address is used instead.
                url = StoreServer.url("https://storage.example/theme_wallpaper/Themes_cfg_cn.zip");
            }
            String text = "";
            File zipFile = null;
            URL mUrl = new URL(url);
            try {
                java.net.URLConnection urlConn = mUrl.openConnection();
                int contentLengthZip = -1;
                // The archive is cached under a fixed name in the cache directory and reused
                // across runs.
                zipFile = new File(getCacheDir() + File.separator+"theme.zip");
                if(urlConn != null) {
                    contentLengthZip = urlConn.getContentLength();
                    if (!zipFile.exists()) {
                        zipFile.createNewFile();
                    }
                    long zipLength = 0L;
                    if (zipFile.exists()) {
                        FileInputStream in = new FileInputStream(zipFile);
                        zipLength = in.available();
                        in.close();
                    }
                    // The cached archive is reused only when its size equals the server's
                    // Content-Length and the server's Last-Modified is not after the file was
                    // written; a length of -1 (unknown) or no Last-Modified (0) never matches, so
                    // the archive is then downloaded again.
                    if (!zipFile.exists() || contentLengthZip != zipLength || urlConn.getLastModified() == 0
                            || urlConn.getLastModified() > zipFile.lastModified()) {
                        // Opening the stream truncates the cached archive before the copy; because
                        // copyStream swallows errors, a broken download leaves a short file, whose
                        // size then differs from Content-Length on the next run and triggers a
                        // fresh download.
                        FileOutputStream out = new FileOutputStream(zipFile);
                        try {
                            copyStream(urlConn.getInputStream(), out);
                            if (0L != contentLengthZip && contentLengthZip != -1) {
                                Log.e("ThemeConfigService", "Download incomplete bytesCopied=" + 0 + ", length" + contentLengthZip);
                            }
                        } finally {
                            out.close();
                        }
                    }
                }
                // The archive is read even when the download was skipped, so a cached copy still
                // supplies the text; any failure in this block leaves text as "".
                text = readConfigFromZip(zipFile);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An empty text makes this constructor throw JSONException, which jumps to the outer
            // catch and skips the label update as well.
            JSONObject root = new JSONObject(text);
            int netVersion = root
                    .optInt("config_version");
            // The downloaded config is written and its version saved only when it is newer than
            // the local one, or when no local config file existed.
            int localVersion = DEFAULT_VALUE;
            String path = FileUtils.themeDir + LOCAL_THEME_CONFIG;
            File cfgFile = new File(path);
            // hadConfig is taken before the empty file is created below, so a newly created file
            // still counts as absent and gets written.
            boolean hadConfig = cfgFile.exists();
            if (cfgFile.exists()) {
                String cfgTxt = null;
                try {
                    cfgTxt = readThemeConfig();
                } catch (Exception e) {
                }

                if (!TextUtils.isEmpty(cfgTxt)) {
                    try {
                        JSONObject json = new JSONObject(cfgTxt);
                        localVersion = json.optInt("config_version",
                                DEFAULT_VALUE);
                    } catch (Exception e) {
                    }
                }
            } else {
                cfgFile.getParentFile().mkdirs();
                cfgFile.createNewFile();
            }
            if (localVersion < netVersion || !hadConfig) {
                SharedPreferences sp = getSharedPreferences(
                        "store_pref_file",
                        Context.MODE_MULTI_PROCESS);
                // THEME_NEW is set in the multi-process store preferences before the config file
                // is written.
                sp.edit().putBoolean("THEME_NEW", true)
                        .commit();
                writeFile(cfgFile, text);
                sp = PreferenceManager
                        .getDefaultSharedPreferences(this);
                // requestThemeConfig later sends this saved version as the intent extra.
                sp.edit().putInt(EXTRA_THEME_VERSION, netVersion).commit();
                Intent intentUnInstall = new Intent();
                intentUnInstall.setAction("com.welrovan.themeaction_uninstalled_theme");
                // Delivery of the broadcast is limited to this app's package.
                intentUnInstall.setPackage(getApplication().getPackageName());
                getApplication().sendBroadcast(intentUnInstall);
            }

            // The label refresh runs only when the theme step finished without throwing.
            updateThemeLabel(getApplicationContext(), getTabCfgUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
