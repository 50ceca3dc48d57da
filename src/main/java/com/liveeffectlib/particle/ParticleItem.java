package com.liveeffectlib.particle;

import com.liveeffectlib.JalraRoItem;

/**
 * Particle effect (rain, snow, petals, leaves, ...): its images, and either one particle count
 * (resourceNum) or, per group, how many particles (resourceNums) use which image
 * (resourceMoves) in which draw order (drawOrders). particleConfig is the JSON array of
 * per-particle settings; blendFunc picks the GL blending.
 */
public class ParticleItem extends JalraRoItem {
    public int resourceNum;
    public int[] resourceNums;
    public int[] resourceMoves;
    public int[] drawOrders;
    public String particleConfig;
    public int blendFunc;

    public ParticleItem(int iconRes, int titleRes, int[] images, String name, int count) {
        super(iconRes, titleRes, name);
        hasResIds = true;
        resourceIds = images;
        resourceNum = count;
    }

    public ParticleItem(int iconRes, int titleRes, int[] images, String name, int[] counts, int[] moves) {
        super(iconRes, titleRes, name);
        hasResIds = true;
        resourceIds = images;
        resourceNums = counts;
        resourceMoves = moves;
    }

    public ParticleItem(String name) {
        super(name);
    }
}
