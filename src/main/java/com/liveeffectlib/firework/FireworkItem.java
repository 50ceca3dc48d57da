package com.liveeffectlib.firework;

import com.liveeffectlib.JalraRoItem;

/** Fireworks launched over the wallpaper's background picture. */
public class FireworkItem extends JalraRoItem {

    public FireworkItem() {
        super(0, 0, "firework");
    }
}
