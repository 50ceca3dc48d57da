package com.liveeffectlib.blooba;

import com.liveeffectlib.JalraRoItem;

/**
 * Water-drop (blob) effect: the image inside the blob, its outline quality ("low", "mid",
 * "high"), its tint (bubbleColors), size as a share of the shorter side (bubbleSize), damping and
 * the border paths that hold it in.
 */
public class WaterDropItem extends JalraRoItem {
    public int imageRes;
    public String quality;
    public String[] borderPaths;
    public String[] borderOrientations;
    public String[] borderSides;
    public float pathWidth;
    public float pathHeight;
    public String splitAxis = "";
    public int splitPosition;
    public double damping;
    public int[] bubbleColors;
    public double bubbleSize;

    public WaterDropItem(int iconRes, int titleRes, int imageRes, String name, String quality) {
        super(iconRes, titleRes, name);
        hasResIds = true;
        this.imageRes = imageRes;
        this.quality = quality;
    }

    public WaterDropItem(String name) {
        super(name);
    }
}
