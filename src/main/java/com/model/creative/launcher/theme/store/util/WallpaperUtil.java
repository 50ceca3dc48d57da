package com.model.creative.launcher.theme.store.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Pair;

import com.model.creative.launcher.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public abstract class WallpaperUtil {
    static {
        // Runs once when the class loads; the returned path is discarded.
        FileUtil.getThemePath();
    }

    public static Pair<InputStream, HttpURLConnection> readWallpaper(Context context, Uri uri) {
        // A null Uri throws instead of returning an empty pair.
        if (uri == null) {
            throw new IllegalArgumentException("Uri cannot be empty");
        }
        InputStream inputStream = null;
        HttpURLConnection mUrlConnection = null;
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            List<String> mPathSegments = uri.getPathSegments();
            if (mPathSegments != null && mPathSegments.size() > 1 &&
                    "android_asset".equals(mPathSegments.get(0))) {
                AssetManager assets = context.getAssets();
                StringBuilder url = new StringBuilder();
                int size = mPathSegments.size();
                for (int i = 1; i < size; i++) {
                    // Slashes go only between segments, since AssetManager paths have no leading
                    // slash.
                    if (i > 1) {
                        url.append("/");
                    }
                    url.append(mPathSegments.get(i));
                }
                try {
                    inputStream = assets.open(url.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    inputStream = new FileInputStream(new File(uri.getPath()));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if ("http".equals(scheme)) {
            try {
                // The connection is assigned before connecting, so if connect or getInputStream
                // fails, the pair still carries it alongside a null stream.
                mUrlConnection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                mUrlConnection.setDoInput(true);
                mUrlConnection.setConnectTimeout(6 * 1000);
                mUrlConnection.connect();
                inputStream = mUrlConnection.getInputStream();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The caller is responsible for closing the stream and disconnecting any connection.
        return new Pair<>(inputStream, mUrlConnection);
    }
}
