package com.liveeffectlib.video;

import com.liveeffectlib.JalraRoItem;

/** A video wallpaper: the video file (filePaths[0]) played on the wallpaper surface. */
public class VideoItem extends JalraRoItem {

    public VideoItem(String name) {
        super(name);
    }
}
