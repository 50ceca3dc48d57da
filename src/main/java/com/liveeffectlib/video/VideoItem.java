package com.liveeffectlib.video;

import android.content.Context;

import com.liveeffectlib.JalraRoItem;

import java.io.File;

/** A video wallpaper: the video file (filePaths[0]) played on the wallpaper surface. */
public class VideoItem extends JalraRoItem {

    public VideoItem(String name) {
        super(name);
    }

    /**
     * The file that keeps this video's playback settings (the speed), in its effect folder
     * (WallpaperEffects.getEffectDir: the ".data" folder of the app's external files).
     */
    public static String getConfigPath(Context context, String name) {
        File files = context.getExternalFilesDir(null);
        String root = (files != null ? files : context.getFilesDir()).getAbsolutePath();
        return root + File.separator + ".data" + File.separator + name + File.separator + "video_config.json";
    }
}
