package com.liveeffectlib.parallax;

import com.liveeffectlib.JalraRoItem;

/**
 * Parallax wallpaper: its layer pictures (filePaths) move against each other as the device
 * tilts; enableScale and scaleUp say, per layer, whether and which way it zooms.
 */
public class ParallaxItem extends JalraRoItem {
    public boolean[] enableScale;
    public boolean[] scaleUp;

    public ParallaxItem(String name) {
        super(name);
    }
}
