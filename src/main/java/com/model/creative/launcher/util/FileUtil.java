package com.model.creative.launcher.util;

import android.content.Context;
import android.os.Environment;

import com.model.creative.launcher.LauncherApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** The launcher's folders on storage, and reading of its asset files. */
public final class FileUtil {
    /** The folder that holds each app's private data folder (databases, shared_prefs). */
    public static final String DATA_LAUNCHER_PATH = Environment.getDataDirectory().getPath() + "/data/";
    /** The asset that ranks popular apps for the first-run desktop, one package name a line. */
    static final String RANK_PKG_ASSET = "rank_pkg";

    private FileUtil() {
    }

    /** The launcher's own folder: the app's external files folder, or the storage root's "Launcher". */
    public static String getBasePath() {
        Context context = LauncherApplication.getContext();
        File dir = context == null ? null : context.getExternalFilesDir(null);
        if (dir == null) {
            dir = new File(Environment.getExternalStorageDirectory(), "Launcher");
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getBaseBackupPath() {
        return mkdirs(getBasePath() + "/backup");
    }

    /** Where downloaded themes are kept. */
    public static String getThemePath() {
        return mkdirs(getBasePath() + "/.Theme");
    }

    public static String getSDCardThemePath() {
        return getThemePath();
    }

    private static String mkdirs(String path) {
        new File(path).mkdirs();
        return path;
    }

    /** Copies a theme bundled in the assets (the asset folder of that name) to the theme folder. */
    public static void copyTheme(Context context, String name) throws IOException {
        copyAssetDir(context.getAssets(), name, new File(getThemePath(), name));
    }

    private static void copyAssetDir(android.content.res.AssetManager assets, String path, File target) throws IOException {
        String[] children = assets.list(path);
        if (children == null || children.length == 0) {
            try (InputStream in = assets.open(path); java.io.OutputStream out = new java.io.FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return;
        }
        target.mkdirs();
        for (String child : children) {
            copyAssetDir(assets, path + "/" + child, new File(target, child));
        }
    }

    /** Deletes the file, or the folder with everything in it. */
    public static boolean deleteFile(String path) {
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** The text of an asset file, or null when it can't be read. */
    public static String readAssetFile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            return null;
        }
    }

    /** The package names of the rank asset, in order; empty when there is no such asset. */
    public static ArrayList<String> readAssetsRankPkgFile(Context context) {
        ArrayList<String> pkgs = new ArrayList<>();
        String text = readAssetFile(context, RANK_PKG_ASSET);
        if (text != null) {
            for (String line : text.split("\n")) {
                if (!line.trim().isEmpty()) {
                    pkgs.add(line.trim());
                }
            }
        }
        return pkgs;
    }
}
