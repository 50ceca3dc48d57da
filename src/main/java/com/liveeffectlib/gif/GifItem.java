package com.liveeffectlib.gif;

import com.model.creative.launcher.R;
import android.util.SparseArray;

import com.liveeffectlib.BaseConfigItem;

/**
 * An animated picture on the wallpaper: a GIF (the asset named as the item when built in, else filePaths[0]) or a
 * series of pictures (resourceIds or filePaths) shown for frameTimes ms each; intervals holds
 * extra pauses after some pictures. With delayEnabled it waits startDelay before the first pass
 * and loopDelay between passes.
 */
public class GifItem extends BaseConfigItem {
    public boolean isGifRes;
    public String assetName;
    public String dirPath;
    public int[] frameTimes;
    public final SparseArray<Long> intervals = new SparseArray<>();
    public boolean delayEnabled;
    public long startDelay;
    public int loopDelay;

    /** The built-in GIF. */
    public GifItem() {
        super(R.drawable.ic_effect_gif, R.string.effect_gif, "gif");
        assetName = name;
        hasResIds = true;
        isGifRes = true;
        frame = 40;
    }

    /** Built-in pictures shown in turn, each for its time in ms. */
    public GifItem(int[] pictures, int[] times) {
        super(R.drawable.ic_effect_gif_pictures, R.string.effect_gif_pictures, "gif_pictures");
        hasResIds = true;
        resourceIds = pictures;
        frameTimes = times;
        frame = 40;
    }

    public GifItem(String name) {
        super(name);
        frame = 40;
    }
}
