package com.liveeffectlib.cyvoto;

import com.liveeffectlib.JalraRoItem;

/** Picture motion: a photo (imagePath) whose parts flow along the anchors saved in configPath. */
public class CyvoToItem extends JalraRoItem {
    public String imagePath;
    public String configPath;

    public CyvoToItem(String name) {
        super(name);
    }
}
