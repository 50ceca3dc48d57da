package com.liveeffectlib.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.liveeffectlib.wallpaper.LiveWallpaperServices;
import com.liveeffectlib.wallpaper.WallpaperItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.livewallpaper.WallpaperEffects;
import app.util5.AppUtils;

/**
 * Makes a video wallpaper of the user's own video: asks the system for a video, copies it into
 * a new wallpaper's folder, stores the wallpaper with the user's ones (type 2, video) and sets it
 * through the system picker. "max_select_count" caps how many videos may be picked (1).
 */
public class CustomVideoSelectorActivity extends Activity {
    public static final int REQUEST_PICK = 1;
    /** Set when the user was sent to App Info from the permission dialog (app.selector.DialogClickListener). */
    public boolean openedSettings;

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomVideoSelectorActivity.class);
        intent.putExtra("max_select_count", 1);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        pick.setType("video/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("max_select_count", 1) > 1);
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data == null ? null : data.getData();
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && uri != null) {
            String name = WallpaperEffects.createDiyWallpaperName();
            File dir = new File(WallpaperEffects.getEffectDir(this, name));
            dir.mkdirs();
            if (copy(uri, new File(dir, "video.mp4"))) {
                WallpaperItem item = new WallpaperItem(name);
                item.type = 2;
                item.isDiy = true;
                item.path = dir.getAbsolutePath();
                item.modifyTime = System.currentTimeMillis();
                WallpaperEffects.saveMineWallpaper(this, item);
                AppUtils.saveInt(AppUtils.getPrefs(this), "pref_live_wallpaper_type", item.type);
                AppUtils.saveString(AppUtils.getPrefs(this), "pref_live_wallpaper_name", name);
                app.util.AppUtils.openLiveWallpaperPicker(this, LiveWallpaperServices.class);
            }
        }
        finish();
    }

    private boolean copy(Uri uri, File file) {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return false;
            byte[] buf = new byte[65536];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
