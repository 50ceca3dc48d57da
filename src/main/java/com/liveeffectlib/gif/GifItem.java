package com.liveeffectlib.gif;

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
        super(0, 0, "gif");
        assetName = name;
        hasResIds = true;
        isGifRes = true;
        frame = 40;
    }

    /** Built-in pictures shown in turn, each for its time in ms. */
    public GifItem(int[] pictures, int[] times) {
        super(0, 0, "gif_pictures");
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
