package app.crop;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File helpers, and the store's folder: downloaded themes unpack into themeDir, whose config files sit
 * beside them. KKStoreTabHostActivity.initStoragePaths moves it under the app's external files folder.
 */
public class FileUtils {
    public static String themeDir = Environment.getExternalStorageDirectory() + "/.ThemePlay/";

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean exists(String path) {
        return fileExists(path);
    }

    public static boolean deleteFile(String path) {
        File f = new File(path);
        return f.isFile() && f.delete();
    }

    /** Deletes the folder and all it holds. */
    public static boolean deleteDirectory(String path) {
        File dir = new File(path);
        File[] children = dir.listFiles();
        if (children != null) {
            for (File c : children) {
                if (c.isDirectory()) {
                    deleteDirectory(c.getPath());
                } else {
                    c.delete();
                }
            }
        }
        return dir.delete();
    }

    public static File getCacheFile(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }

    public static File getFile(Context context, String name) {
        return getCacheFile(context, name);
    }

    /** The file's text, or null when it can't be read. */
    public static String readText(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Opens the address in the browser. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
