package com.liveeffectlib.particle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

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

    /**
     * The shape each picture is cut to, white where the picture shows: a circle for shape 0, a
     * rounded square otherwise.
     */
    public Bitmap getMask(Context context) {
        int size = 256;
        Bitmap mask = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        if (picShape == 0) {
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        } else {
            canvas.drawRoundRect(0, 0, size, size, size / 6f, size / 6f, paint);
        }
        return mask;
    }
}
