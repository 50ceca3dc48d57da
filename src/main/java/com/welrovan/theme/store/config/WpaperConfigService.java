/*
 * Keeps the wallpaper configuration and the wallpaper tag configuration current through a
 * background service. requestConfigUpdate starts the service with a fixed action. onHandleIntent
 * then resolves the config URL, which is cached in store_pref_file for 48 hours, and downloads a
 * zip into the cache directory unless the cached copy still matches. It extracts the config text
 * with readConfigFromZip, stores its version and content, and broadcasts that wallpapers are
 * ready. Only after that does it fetch the tag config, which updateTagConfig writes to a file
 * under WallpaperUtil2.baseDir only when its config_version is newer, then broadcasts a tag
 * update.
 */
package com.welrovan.theme.store.config;

import com.lib.request.StoreServer;

import app.helper.WallpaperUtil2;
import app.util.AppUtils;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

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
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class WpaperConfigService extends IntentService {
  /**
   * Fallback version used when no stored version exists or none can be parsed from a config.
   */
  public static final int DEFAULT_VERSION = 0;

  /**
   * 读取本地保存的壁纸标签配置，读到空行为止
   *
   * @return 配置内容，文件不存在时返回 null
   */
  public static String readTagConfig() {
    File tagFile = new File(WallpaperUtil2.baseDir + "wallpaper_tag_config");
    if (tagFile.exists()) {
      StringBuilder tagStringBuilder = new StringBuilder();
      try (BufferedReader reader = new BufferedReader(new FileReader(tagFile))) {
        String tmpString;
        // Reading stops at the first empty line as well as at end of file, and lines are joined
        // with no separator. A read error is swallowed and the text gathered so far is returned.
        while (!TextUtils.isEmpty(tmpString = reader.readLine())) {
          tagStringBuilder.append(tmpString);
        }
      } catch (Exception ignored) {
      }
      return tagStringBuilder.toString();
    }
    return null;
  }

  /**
   * Overwrites the file with the given text, since FileWriter without append truncates it. Any
   * write failure propagates to the caller after the writer is closed.
   */
  public static void writeFile(File file, String fileContent) throws IOException {
    BufferedWriter bw = null;
    try {
      bw = new BufferedWriter(new FileWriter(file));
      bw.write(fileContent);
      bw.flush();
    } finally {
      // If the FileWriter constructor throws, bw is still null here and there is nothing to close.
      if (bw != null) {
        bw.close();
      }
    }
  }

  /**
   * Stores the tag config version in the default shared preferences. commit writes synchronously,
   * so the value is on disk before updateTagConfig broadcasts.
   */
  public static void saveTagVersion(Context context, int configVersion) {
    PreferenceManager.getDefaultSharedPreferences(context)
        .edit()
        .putInt("wallpaper_tag_version", configVersion)
        .commit();
  }

  public static void requestConfigUpdate(Context context) {
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    // Forwards the wallpaper config version last stored by onHandleIntent under the same key, or 0
    // if there is none. setPackage keeps the intent limited to this app.
    int installedAppConfigVersion = sp.getInt("new_wallpaper_version", DEFAULT_VERSION);
    Intent service = new Intent(context, WpaperConfigService.class);
    service.setPackage(context.getPackageName());
    service.setAction("com.kk.launcher.ACTION_GET_THEME_CONFIG");
    service.putExtra("new_wallpaper_version", installedAppConfigVersion);
    context.startService(service);
  }

  /**
   * 获取压缩包中壁纸配置文件的内容
   *
   * @param f 压缩包文件
   * @return 配置内容，没有找到时为空串
   */
  public static String readConfigFromZip(File f) {

    ZipFile zipFile = null;
    String result = "";
    try {
      zipFile = new ZipFile(f);
      Enumeration<? extends ZipEntry> entries = zipFile.entries();
      while (entries.hasMoreElements()) {
        ZipEntry zipEntry = entries.nextElement();
        if (zipEntry.isDirectory()) {
          continue;
        }
        String name = zipEntry.getName();

        try {
          // Each non-directory entry name is resolved against the zip's own folder. If its
          // canonical path does not start with that folder (for example "../x" inside /cache
          // resolves to /x), the whole read is abandoned and an empty string is returned, even if
          // a config entry was already read.
          String zipFilePath = f.getParentFile().getCanonicalPath();
          String zipEntryDest =
              new File(zipFilePath, name).getCanonicalPath();
          if (!zipEntryDest.startsWith(zipFilePath)) {
            throw new SecurityException("Found Zip Path Traversal Vulnerability with " + zipEntryDest);
          }
        } catch (Exception ioException) {
          ioException.printStackTrace();
          return "";
        }

        // Either config name matches by suffix. If both appear, the later entry in the archive's
        // order overwrites result. Lines are concatenated without newlines, which keeps JSON
        // parseable.
        if (name.endsWith("Wallpapers_cfg_cn.txt") || name.endsWith("Wallpapers_cfg_foreign.txt")) {
          InputStream is = zipFile.getInputStream(zipEntry);
          if (is == null) {
            continue;
          }
          BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
          StringBuffer data = new StringBuffer();
          String line;
          while ((line = reader.readLine()) != null) {
            data.append(line);
          }
          result = data.toString();
        }
      }
    } catch (ZipException e) {
      // Open or read failures are logged, and whatever result holds so far, usually the empty
      // string, is returned.
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } finally {
      if (zipFile != null) { // 如果ZipFile创建失败,这里就不用关闭了
        try {
          zipFile.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return result;
  }

  public final String getWallpaperCfgUrl() {
    SharedPreferences sp =
        this.getSharedPreferences(
            "store_pref_file", Context.MODE_MULTI_PROCESS);
    // The cached URL is reused only while last_req_service_cfg is under 48 hours old (172,800,000
    // ms). A missing timestamp defaults to -1, so the difference is huge and forces a refresh.
    String configUrl = sp.getString("wallpaper_cfg_url", "");

    if (!TextUtils.isEmpty(configUrl)) {
      long lastConfigReqOutTime = sp.getLong("last_req_service_cfg", -1);
      if (System.currentTimeMillis() - lastConfigReqOutTime < 48 * 3600 * 1000) {
        return configUrl;
      }
      configUrl = null;
    }

    if (TextUtils.isEmpty(configUrl)) {
      // The indexes read here are 0 theme, 1 wallpaper, 2 tab and 3 wallpaper tag. All four URLs
      // and a new timestamp are saved together, so a refresh by either getter also renews the
      // other's cache window.
      String[] urls = ThemeConfigService.fetchConfigUrls(this.getApplicationContext());
      String tab_cfg_url = urls[2];
      String wp_tag_cfg_url = urls[3];
      configUrl = urls[1];
      String theme_cfg_url = urls[0];
      sp.edit()
          .putString("theme_cfg_url", theme_cfg_url)
          .putString("wallpaper_cfg_url", configUrl)
          .putString("tab_cfg_url", tab_cfg_url)
          .putString("wallpaper_tag_cfg_url", wp_tag_cfg_url)
          .putLong("last_req_service_cfg", System.currentTimeMillis())
          .commit();
    }
    return configUrl;
  }

  /**
   * @return wallpaper_tag_cfg_url
   */
  public final String getWallpaperTagCfgUrl() {
    SharedPreferences sp =
        this.getSharedPreferences(
            "store_pref_file", Context.MODE_MULTI_PROCESS);
    // Mirrors getWallpaperCfgUrl but returns index 3. Because both share one timestamp key,
    // calling one right after the other has refreshed returns the fresh value without a second
    // fetch.
    String configUrl = sp.getString("wallpaper_tag_cfg_url", "");

    if (!TextUtils.isEmpty(configUrl)) {
      long lastConfigReqOutTime = sp.getLong("last_req_service_cfg", -1);
      if (System.currentTimeMillis() - lastConfigReqOutTime < 48 * 3600 * 1000) {
        return configUrl;
      }
      configUrl = null;
    }
    if (TextUtils.isEmpty(configUrl)) {
      String[] urls = ThemeConfigService.fetchConfigUrls(this.getApplicationContext());
      String tab_cfg_url = urls[2];
      configUrl = urls[3];
      String wp_cfg_url = urls[1];
      String theme_cfg_url = urls[0];
      sp.edit()
          .putString("theme_cfg_url", theme_cfg_url)
          .putString("wallpaper_cfg_url", wp_cfg_url)
          .putString("tab_cfg_url", tab_cfg_url)
          .putString("wallpaper_tag_cfg_url", configUrl)
          .putLong("last_req_service_cfg", System.currentTimeMillis())
          .commit();
    }
    return configUrl;
  }

  public final void updateTagConfig(Context context, String baseUrl) {
    try {
      String result = AppUtils.httpGetWithParams(new Bundle(), baseUrl);
      JSONObject jsonObject = new JSONObject(result);
      int newConfigVer = jsonObject.optInt("config_version");

      File tagFile = new File(WallpaperUtil2.baseDir + "wallpaper_tag_config");

      // originTagVersion stays 0 when the file is new, empty or unparseable. The fileExist flag
      // makes a freshly created empty file always get filled, even if the downloaded version is
      // also 0.
      int originTagVersion = 0;
      String originTagJson = null;
      boolean fileExist = true;
      if (!tagFile.exists()) {
        fileExist = false;
        tagFile.getParentFile().mkdirs();
        tagFile.createNewFile();
      } else {
        try {
          originTagJson = readTagConfig();
        } catch (Exception ignored) {
        }
        if (!TextUtils.isEmpty(originTagJson)) {
          try {
            originTagVersion = new JSONObject(originTagJson).optInt("config_version");
          } catch (Exception ignored) {
          }
        }
      }
      // Example: a stored version of 5 and a downloaded 5 return with no write, while a downloaded
      // 6 overwrites the file, saves 6 and broadcasts. A response without config_version reads as
      // 0 through optInt.
      if (originTagVersion >= newConfigVer && fileExist) {
        return;
      }
      writeFile(tagFile, result);
      saveTagVersion(this, newConfigVer);
      sendTagUpdateBroadcast(context);
    } catch (IOException | JSONException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void sendTagUpdateBroadcast(Context context) {
    Intent intent = new Intent();
    intent.setAction("com.theme.wallpaper_tag_update_action");
    intent.setPackage(context.getPackageName());
    // The action is sent through the application context and is limited to this package.
    getApplication().sendBroadcast(intent);
  }

  @Override
  public final void onHandleIntent(Intent intent) {
    // Only the request action sent by requestConfigUpdate is handled; any other intent is ignored.
    if (intent == null) {
      return;
    }

    if (!"com.kk.launcher.ACTION_GET_THEME_CONFIG".equals(intent.getAction())) {
      return;
    }

    try {
      intent.getIntExtra("new_wallpaper_version", DEFAULT_VERSION);
      String wpCfgUrl = getWallpaperCfgUrl();
      // When no URL is cached or fetched, a fixed default archive URL passed through
      // StoreServer.url is used.
      if (TextUtils.isEmpty(wpCfgUrl)) {
        wpCfgUrl =
            StoreServer.url("https://config.example/theme_wallpaper/Wallpapers_cfg_foreign.zip");
      }
      String wpConfigStr = "";
      try {
        URL url = new URL(wpCfgUrl);
        URLConnection connection = url.openConnection();
        File file = new File(getCacheDir() + File.separator + "wallpaper.zip");
        if (connection != null) {

          int length = connection.getContentLength();
          // The file is created empty if missing so the freshness check below can always read it.
          // An empty file has 0 available bytes and is then replaced by a download.
          if (!file.exists()) {
            file.createNewFile();
          }
          boolean localFileTag = false;
          if (file.exists()) {
            FileInputStream inputStream = new FileInputStream(file);
            // The cached zip counts as current only when its byte count equals the reported
            // content length and the server's Last-Modified is not after the file was written; a
            // length of -1 (unknown) or no Last-Modified (0) never matches, so the archive is
            // downloaded again.
            localFileTag = length == inputStream.available() && connection.getLastModified() != 0
                && connection.getLastModified() <= file.lastModified();
            inputStream.close();
          }
          if (localFileTag) {
            // do nothing
          } else {
            long bytesCopied = 0;
            FileOutputStream output = new FileOutputStream(file);
            try {
              ThemeConfigService.copyStream(connection.getInputStream(), output);
              // bytesCopied is taken from the size of the written file after the copy.
              bytesCopied = file.length();
              // A size mismatch is only logged, and the possibly truncated zip is still parsed
              // below.
              if (bytesCopied != length && length != -1) {
                Log.e(
                    "WpaperConfigService",
                    "Download incomplete bytesCopied=" + bytesCopied + ", length" + length);
              }
            } finally {
              output.close();
            }
          }
        }
        // Also reached when openConnection returned null, in which case whatever zip is already
        // cached is read.
        wpConfigStr = readConfigFromZip(file);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      // An empty result, whether from no archive, no matching entry or an error, ends handling
      // with no version change, broadcast or tag update.
      if (wpConfigStr == null || wpConfigStr.length() == 0) {
        return;
      } else {
        int newConfigVersion = DEFAULT_VERSION;
        try {
          // A config lacking a numeric config_version keeps version 0, but its content is still
          // written.
          newConfigVersion = new JSONObject(wpConfigStr).getInt("config_version");
        } catch (JSONException e) {
          e.printStackTrace();
        }

        // 无论是何时更新的配置文件，都能修改其版本号
        PreferenceManager.getDefaultSharedPreferences(this)
            .edit()
            .putInt("new_wallpaper_version", newConfigVersion)
            .commit();
        WallpaperUtil2.writeConfig(wpConfigStr);
        Intent sendFinishIntent = new Intent();
        sendFinishIntent.setAction("com.welrovan.theme_WALLPAPER_ONLINE_ACTION");
        sendFinishIntent.setPackage(this.getPackageName());
        getApplication().sendBroadcast(sendFinishIntent);
        // The tag config is refreshed only after a successful wallpaper config, reusing the shared
        // URL cache.
        String tagUrl = this.getWallpaperTagCfgUrl();
        this.updateTagConfig(this.getApplicationContext(), tagUrl);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * IntentService runs onHandleIntent on a single worker thread, one intent at a time, and the
   * name given here labels that thread.
   */
  public WpaperConfigService() {
    super("WpaperConfigService");
  }
}
