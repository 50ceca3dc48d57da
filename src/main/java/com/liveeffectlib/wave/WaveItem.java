package com.liveeffectlib.wave;

import android.net.Uri;

import com.liveeffectlib.JalraRoItem;

/** Touch ripple over the wallpaper picture (imagePath or imageUri; none is the system wallpaper). */
public class WaveItem extends JalraRoItem {
    public String imagePath;
    public Uri imageUri;

    public WaveItem() {
        super(0, 0, "wave");
    }

    public WaveItem(String name, String imagePath) {
        super(name);
        this.imagePath = imagePath;
    }
}
