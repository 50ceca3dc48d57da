package com.liveeffectlib.wave;

import com.model.creative.launcher.R;
import android.net.Uri;

import com.liveeffectlib.JalraRoItem;

/** Touch ripple over the wallpaper picture (imagePath or imageUri; none is the system wallpaper). */
public class WaveItem extends JalraRoItem {
    public String imagePath;
    public Uri imageUri;

    public WaveItem() {
        super(R.drawable.ic_effect_wave, R.string.effect_wave, "wave");
    }

    public WaveItem(String name, String imagePath) {
        super(name);
        this.imagePath = imagePath;
    }
}
