package com.android.photos.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.firework.MultiTaskRunnable;
import tiles.Tile;
import tiles.TileRenderer;

/**
 * Stand-in for the AOSP photos library's tiled image view (a GL renderer there; not served): shows a
 * bitmap drawn from the tiles its renderer cuts on a decoder thread. destroy() stops the renderer
 * through MultiTaskRunnable case 17, which frees every tile.
 */
public class TiledImageView extends View {
    public static final class State {
        public final TileRenderer renderer = new TileRenderer();
    }

    public final State state = new State();

    public TiledImageView(Context context) {
        super(context);
    }

    public TiledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        state.renderer.setSource(bitmap);
        postInvalidateDelayed(50);
    }

    public void destroy() {
        new Thread(new MultiTaskRunnable(this, 17)).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TileRenderer renderer = state.renderer;
        if (renderer.source == null) {
            return;
        }
        boolean more = renderer.takeUploaded();
        float scale = Math.min(getWidth() / (float) renderer.source.getWidth(), getHeight() / (float) renderer.source.getHeight());
        canvas.save();
        canvas.scale(scale, scale);
        for (int i = 0; i < renderer.activeTiles.size(); i++) {
            Tile tile = renderer.activeTiles.valueAt(i);
            if (tile.bitmap != null) {
                canvas.drawBitmap(tile.bitmap, tile.x, tile.y, null);
            }
        }
        canvas.restore();
        if (more || renderer.activeTiles.size() < renderer.tileRange.width() * renderer.tileRange.height()) {
            postInvalidateDelayed(50);
        }
    }
}
