package com.liveeffectlib.particle;

import com.liveeffectlib.JalraRoItem;

/**
 * Particles made of the user's own pictures (paper, disc, bubbles). A catalogue item takes its
 * pictures and size from the picture-effect settings; a saved wallpaper's item
 * (useCustomSettings) carries them: filePaths, picCount particles of picSize, in picShape (0
 * round) with picEdge, shown in random order when picRandom.
 */
public class PictureParticleItem extends JalraRoItem {
    public int picCount = 1;
    public float picSize = 1f;
    public boolean picRandom;
    public int picShape;
    public int picEdge;
    public boolean useCustomSettings;
    public boolean noPicture = true;

    public PictureParticleItem(int iconRes, int titleRes, String name, int count) {
        super(iconRes, titleRes, name);
        picCount = count;
    }

    public PictureParticleItem(String name) {
        super(name);
        useCustomSettings = true;
    }

    @Override
    public void setFilePaths(String[] paths) {
        super.setFilePaths(paths);
        noPicture = paths == null || paths.length == 0;
    }
}
