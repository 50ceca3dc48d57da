/*
 * Static helpers for theme items. Like flags and like counts live in the default shared
 * preferences under keys built from a caller-given key, so each getter and its setter must receive
 * the same key. Votes are sent as a parameter bundle, and the theme's id decides whether it is
 * named by package name or by display name. The remaining helpers check connectivity, write a
 * bitmap to a file, and save a theme file name in two preference stores.
 */
package com.welrovan.theme;

import com.lib.request.StoreServer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import app.icon.PrimeHelper;
import app.util.AppUtils;
import model.ThemeItem;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public abstract class ThemeHelper {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
    new Canvas();
  }

  /**
   * Reads the flag under key + "_is_like" and returns false if it was never set; for example, key
   * "t42" reads "t42_is_like", the same key that setLiked writes.
   */
  public static boolean isLiked(Context context,String key) {
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key + "_is_like", false);
  }

  /**
   * Reads key + "_like_num" and returns defaultLikeNum, not 0, until setLikeNum has stored a value
   * for that key.
   */
  public static int getLikeNum(Context context, int defaultLikeNum, String key) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(key + "_like_num", defaultLikeNum);
  }

  /**
   * Returns the package name saved by setThemePackageName, or a fixed default package name when
   * none has been saved.
   */
  public static String getThemePackageName(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_package_name", "com.oro.launcher.Native");
  }

  /**
   * Uses the activity only to reach its application context. Returns true at the first entry in
   * the CONNECTED state. Returns false when the service is missing, when the list is null or
   * empty, or when no entry is connected. Each entry is printed to standard output before it is
   * checked.
   */
  public static boolean isNetworkConnected(Activity activity) {
    ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager == null) {
      return false;
    }
    NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
    if (allNetworkInfo == null || allNetworkInfo.length <= 0) {
      return false;
    }
    for (int i = 0; i < allNetworkInfo.length; i++) {
      System.out.println(i + "===状态===" + allNetworkInfo[i].getState());
      System.out.println(i + "===类型===" + allNetworkInfo[i].getTypeName());
      if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
        return true;
      }
    }
    return false;
  }

  /**
   * Does nothing for a null bitmap or for a null or empty path. Quality is fixed at 100.
   * createNewFile leaves an existing file in place, and opening the FileOutputStream then
   * truncates and overwrites it.
   */
  public static void saveBitmap(String path, Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
    if (bitmap == null) {
      return;
    }
    if (path == null || path.equals("")) {
      return;
    }
    try {
      File file = new File(path);
      file.createNewFile();
      FileOutputStream fileOutputStream = new FileOutputStream(file);
      try {
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
        bitmap.compress(compressFormat, 100, bufferedOutputStream);
        bufferedOutputStream.flush();
        bufferedOutputStream.close();
        fileOutputStream.flush();
      } finally {
        fileOutputStream.close();
      }
    } catch (Exception e) {
      e.getMessage();
    }
  }

  /**
   * An id of 0 means there is no store id. Such a theme is sent with class "third_party_themes"
   * and its package name; any other id sends class "theme" and the display name. For example, id 7
   * gives name = themeItem.name. Unlike voteDown, "gaid" is added for both kinds.
   */
  public static void voteUp(Context context, ThemeItem themeItem) {
    Bundle bundle = new Bundle();
    String storeId = themeItem.id == 0 ? null : String.valueOf(themeItem.id);
    bundle.putString("product", "Themes");
    bundle.putString("gaid", PrimeHelper.getStoreChannel(context));
    if (storeId == null) {
      bundle.putString("class", "third_party_themes");
      bundle.putString("name", themeItem.packageName);
    } else {
      bundle.putString("class", "theme");
      bundle.putString("name", themeItem.name);
    }
    bundle.putString("vote", "1");
    // The third argument is null, and the method returns without looking at any response.
    AppUtils.requestAsync(StoreServer.url("https://poll-service.example/vote.php"), bundle, null);
  }

  /**
   * Sends vote "-1" and chooses class and name the same way as voteUp, but adds "gaid" only when
   * the id is non-zero.
   */
  public static void voteDown(Context context, ThemeItem themeItem) {
    Bundle bundle = new Bundle();
    String storeId = themeItem.id == 0 ? null : String.valueOf(themeItem.id);
    bundle.putString("product", "Themes");
    if (storeId == null) {
      bundle.putString("class", "third_party_themes");
      bundle.putString("name", themeItem.packageName);
    } else {
      bundle.putString("gaid", PrimeHelper.getStoreChannel(context));
      bundle.putString("class", "theme");
      bundle.putString("name", themeItem.name);
    }
    bundle.putString("vote", "-1");
    AppUtils.requestAsync(StoreServer.url("https://poll-service.example/vote.php"), bundle, null);
  }

  public static void setLiked(Context context, String key, boolean liked) {
    // commit writes synchronously and its boolean result is ignored, as in the two setters below.
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key + "_is_like", liked).commit();
  }

  public static void setLikeNum(Context context, int likeNum, String key) {
    // Writes the value that getLikeNum reads back for the same key.
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key + "_like_num", likeNum).commit();
  }

  public static void setThemePackageName(Context context, String packageName) {
    // Overrides the default that getThemePackageName returns when nothing is saved.
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_theme_package_name", packageName).commit();
  }

  /**
   * Saves the same name under two keys, "theme_file_name" and "theme_file_nametest". Both go into
   * a file named package name + "_preferences", written first in device-protected storage and then
   * in normal storage.
   */
  public static void saveThemeFileName(Context context, String fileName) {
    PreferenceManager.getDefaultSharedPreferences(context);
    String prefsName = context.getPackageName() + "_preferences";
    Context createDeviceProtectedStorageContext = ContextCompat.createDeviceProtectedStorageContext(context);
    // ContextCompat gives null for the device-protected context on platforms below API 24, and in
    // that case only the normal-storage copy is written.
    if (createDeviceProtectedStorageContext != null) {
      createDeviceProtectedStorageContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString("theme_file_name", fileName).putString("theme_file_nametest", fileName).commit();
    }
    // This copy is opened with MODE_MULTI_PROCESS and written on every call, whether or not the
    // device-protected write happened.
    context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS).edit().putString("theme_file_name", fileName).putString("theme_file_nametest", fileName).commit();
  }
}
