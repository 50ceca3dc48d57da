/*
 * Runs a live wallpaper engine that cycles through image files on a main-thread timer. The engine
 * is itself the Runnable. Becoming visible cancels any pending tick and draws at once. Each tick
 * draws the picture at the current index, advances it and posts itself again after the saved
 * interval, while hiding or destruction cancels the tick. Each draw lists the folder again, so
 * added or deleted pictures show without a restart. It then decodes one down-sampled bitmap,
 * recycled once posted.
 */
package com.midelor.wallpaperwall.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The wallpaper wall as a live wallpaper (set from the wall screen, ActionClickListener kind 14):
 * shows the pictures the wall screen stored (external files, wallpaper_wall/wallpaper_image_*) one
 * at a time, centre-cropped, and moves on after the interval the wall screen saved
 * ("wallpaper_wall_prefs" / "interval_times", 10 minutes unless set).
 */
public class WallpaperWallServices extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new WallEngine();
    }

    /** The stored pictures, in name (that is, time) order. */
    ArrayList<String> wallImages() {
        ArrayList<String> list = new ArrayList<>();
        // listFiles gives null when the folder is missing or can't be listed, and the list then
        // just stays empty.
        File[] files = new File(getExternalFilesDir(null), "wallpaper_wall").listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith("wallpaper_image_")) list.add(file.getAbsolutePath());
            }
        }
        // All paths share the same folder prefix, so this plain string sort orders them by the
        // part of the name after wallpaper_image_.
        Collections.sort(list);
        return list;
    }

    final class WallEngine extends Engine implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Only ever counts up; draw takes it modulo the current picture count, so it stays usable
         * when pictures are added or removed.
         */
        private int index;
        private boolean visible;

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Removing first means repeated visible calls never leave two ticks chained.
            this.visible = visible;
            handler.removeCallbacks(this);
            // Showing again draws at once and advances the index, so each return to view moves on
            // to the following picture.
            if (visible) run();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // Redraws the same picture without advancing, e.g. after the surface is resized.
            if (visible) draw(index);
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(this);
            super.onDestroy();
        }

        /** Shows the next picture and comes back after the saved interval. */
        @Override
        public void run() {
            draw(index++);
            // Read on every tick, so a newly saved interval takes effect from the next change;
            // 600000 ms is the 10-minute default.
            long interval = getSharedPreferences("wallpaper_wall_prefs", Context.MODE_PRIVATE).getLong("interval_times", 600000L);
            handler.postDelayed(this, interval);
        }

        private void draw(int position) {
            SurfaceHolder holder = getSurfaceHolder();
            Rect frame = holder.getSurfaceFrame();
            // A surface with no size yet can't be cropped to; run still schedules the next tick.
            if (frame.width() <= 0 || frame.height() <= 0) return;
            ArrayList<String> images = wallImages();
            // Index modulo count: e.g. index 7 with 3 pictures shows the second one (7 % 3 = 1).
            // With no pictures only black is drawn.
            Bitmap bitmap = images.isEmpty() ? null : decode(images.get(position % images.size()), frame);
            Canvas canvas = holder.lockCanvas();
            // lockCanvas gives null when the surface can't be drawn on, and nothing is drawn then.
            if (canvas == null) return;
            try {
                canvas.drawColor(Color.BLACK);
                if (bitmap != null) {
                    // Centre crop: the part of the picture with the screen's proportions.
                    float scale = Math.max(frame.width() / (float) bitmap.getWidth(), frame.height() / (float) bitmap.getHeight());
                    int w = Math.round(frame.width() / scale);
                    int h = Math.round(frame.height() / scale);
                    int left = (bitmap.getWidth() - w) / 2;
                    int top = (bitmap.getHeight() - h) / 2;
                    canvas.drawBitmap(bitmap, new Rect(left, top, left + w, top + h), frame, null);
                }
            } finally {
                // In finally, so the canvas is posted and the surface unlocked even if drawing
                // throws.
                holder.unlockCanvasAndPost(canvas);
            }
            // Each draw decodes anew, so the bitmap is freed as soon as it has been posted.
            if (bitmap != null) bitmap.recycle();
        }

        private Bitmap decode(String path, Rect frame) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds only outWidth and outHeight are filled; no pixels are
            // loaded.
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            // Doubles the sample size while halving once more would still leave both sides at
            // least the screen's. E.g. 4320x7680 for a 1080x1920 screen: 2 passes, 4 passes
            // (1080x1920), 8 fails, so it decodes at 1/4.
            while (options.outWidth / (options.inSampleSize * 2) >= frame.width()
                    && options.outHeight / (options.inSampleSize * 2) >= frame.height()) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        }
    }
}
