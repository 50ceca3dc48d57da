/*
 * Finds .ttf and .otf files in the scan folder on a background thread, reports progress to a
 * caller's Handler, and saves what it found as a string set in private preferences.
 * getScannedFonts later reads that set back. getTypeface turns a stored value into a Typeface, and
 * getTypefaceStyle turns it into a style. The selected value itself comes from default
 * preferences. mScanning is shared between the calling thread and the worker, which checks it
 * before each file.
 */
package com.model.creative.launcher.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The fonts the launcher can draw labels with. A font is stored as
 * "family;style;source;package;path;": source "system" names a system family, "file" a font file
 * found by the scan of the folder /launcher_c on external storage.
 */
public final class UserFonts {
    public static final String SCAN_FOLDER = "/launcher_c";
    private static final String PREFS = "user_fonts";
    private static final String KEY_FONTS = "scanned_fonts";
    private static UserFonts sInstance;
    /**
     * Volatile so that a StopScaning call on another thread is seen by the worker's loop before
     * the next file.
     */
    private volatile boolean mScanning;

    /** Progress of a scan, handed to the handler as Message.obj. */
    public static final class WorkerArgs {
        public String PkgName;
        public int PkgCount;
        public boolean isSave;
    }

    public static UserFonts GetInstance() {
        if (sInstance == null) {
            sInstance = new UserFonts();
        }
        return sInstance;
    }

    /**
     * Stops any running scan before dropping the instance, so the next GetInstance builds a fresh
     * one.
     */
    public static void destroy() {
        if (sInstance != null) {
            sInstance.StopScaning();
        }
        sInstance = null;
    }

    public static File getScanFolder() {
        return new File(Environment.getExternalStorageDirectory(), SCAN_FOLDER);
    }

    public void StopScaning() {
        mScanning = false;
    }

    /**
     * Scans the font folder on a worker thread. The handler gets arg1 1 with each file name,
     * 2 with the running count, and 3 at the end; isSave is true when fonts were found and saved.
     */
    public void ScanAvailablePkg(Context context, Handler handler) {
        final Context appContext = context.getApplicationContext();
        mScanning = true;
        new Thread(() -> {
            WorkerArgs args = new WorkerArgs();
            Set<String> found = new HashSet<>();
            File[] files = getScanFolder().listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!mScanning) break;
                    String name = file.getName();
                    String lower = name.toLowerCase();
                    if (!file.isFile() || !(lower.endsWith(".ttf") || lower.endsWith(".otf"))) continue;
                    args.PkgName = name;
                    send(handler, 1, args);
                    // Both accepted extensions are four characters, so dropping the last four
                    // leaves the family name. For example, Roboto.ttf becomes
                    // "Roboto;NORMAL;file;null;" followed by its absolute path and ";". Because
                    // entries go into a set, a duplicate counts once.
                    found.add(name.substring(0, name.length() - 4) + ";NORMAL;file;null;" + file.getAbsolutePath() + ";");
                    args.PkgCount = found.size();
                    send(handler, 2, args);
                }
            }
            // Only a non-empty result is written, so a scan that finds nothing leaves the earlier
            // saved set in place.
            args.isSave = !found.isEmpty();
            if (args.isSave) {
                // commit writes synchronously on the worker, so the set is stored before message 3
                // is sent.
                appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet(KEY_FONTS, found).commit();
            }
            mScanning = false;
            send(handler, 3, args);
        }).start();
    }

    private static void send(Handler handler, int what, WorkerArgs args) {
        Message message = handler.obtainMessage();
        message.arg1 = what;
        // The worker keeps changing its single WorkerArgs, so each message carries a copy.
        // Otherwise the handler's thread could read fields while they are being overwritten.
        WorkerArgs copy = new WorkerArgs();
        copy.PkgName = args.PkgName;
        copy.PkgCount = args.PkgCount;
        copy.isSave = args.isSave;
        message.obj = copy;
        handler.sendMessage(message);
    }

    /** The font values found by earlier scans, sorted. */
    public static List<String> getScannedFonts(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A missing key gives an empty list. Copying into an ArrayList allows sorting without
        // changing the set the preferences return.
        ArrayList<String> fonts = new ArrayList<>(prefs.getStringSet(KEY_FONTS, new HashSet<>()));
        java.util.Collections.sort(fonts);
        return fonts;
    }

    /** The typeface of a stored font value; null for the default font or one that can't load. */
    public static Typeface getTypeface(Context context, String value) {
        // A null value is read as having no fields. Fewer than three fields means there is no
        // typeface.
        String[] parts = value == null ? new String[0] : value.split(";");
        if (parts.length < 3) return null;
        try {
            // A file font loads from the path in the fifth field, and a package font loads that
            // asset from the named package. Any failure, such as a missing package or a bad font,
            // gives null.
            if ("file".equals(parts[2])) {
                File file = new File(parts.length > 4 ? parts[4] : "");
                return file.exists() ? Typeface.createFromFile(file) : null;
            }
            if ("package".equals(parts[2]) && parts.length > 4) {
                Context pkg = context.createPackageContext(parts[3], 0);
                return Typeface.createFromAsset(pkg.getAssets(), parts[4]);
            }
        } catch (Exception e) {
            return null;
        }
        // System fonts pick a family as follows. The style field Light, Condensed, Thin or Medium
        // selects that sans-serif variant. Otherwise the family field selects serif, monospace or
        // plain sans-serif, so "SERIF;BOLD;system;null;null;" gives serif.
        if ("DEFAULT".equals(parts[0]) && "NORMAL".equals(parts[1])) return null;
        String family;
        switch (parts[1]) {
            case "Light": family = "sans-serif-light"; break;
            case "Condensed": family = "sans-serif-condensed"; break;
            case "Thin": family = "sans-serif-thin"; break;
            case "Medium": family = "sans-serif-medium"; break;
            default:
                family = "SERIF".equals(parts[0]) ? "serif"
                        : "MONOSPACE".equals(parts[0]) ? "monospace" : "sans-serif";
        }
        return Typeface.create(family, Typeface.NORMAL);
    }

    /**
     * Only BOLD, ITALIC and BOLD_ITALIC in the second field change the style. Any other value,
     * including Light, or a value with fewer than two fields, gives NORMAL.
     */
    public static int getTypefaceStyle(String value) {
        String[] parts = value == null ? new String[0] : value.split(";");
        if (parts.length < 2) return Typeface.NORMAL;
        switch (parts[1]) {
            case "BOLD": return Typeface.BOLD;
            case "ITALIC": return Typeface.ITALIC;
            case "BOLD_ITALIC": return Typeface.BOLD_ITALIC;
            default: return Typeface.NORMAL;
        }
    }

    /** The stored label font, read as SettingData.getThemeSelectFont reads it. */
    private static String getSelectedFont(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_theme_select_font", "DEFAULT;NORMAL;system;null;null;");
    }

    public static Typeface getTypefaceFromPref(Context context) {
        return getTypeface(context, getSelectedFont(context));
    }

    public static int getTypefaceStyleFromPref(Context context) {
        return getTypefaceStyle(getSelectedFont(context));
    }
}
