/*
 * Animates random trails of footprints on a canvas. Each FootItem in items owns a list of FootStep
 * objects. placeItem lays them out at a random spot, angle and colour. draw reveals them one by
 * one over the item's cycle and fades each out after it starts. onSurfaceChanged must run before
 * any placement, because placeItem picks random coordinates from width and height, and loadBitmaps
 * must run before draw, which reads firstBitmap and secondBitmap. release nulls the fields that
 * draw, onSurfaceChanged and loadBitmaps use, so none of them can run afterwards.
 */
package footprint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.core.graphics.ColorUtils;

import com.liveeffectlib.FootItem;
import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.footprint.FootPrintItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import app.livewallpaper.JalraRo;

public final class FootPrintEffect extends JalraRo {

    /**
     * origin and target hold the two ends of the last placed item's baseline, as written by
     * placeItem; each step is offset from one of them.
     */
    public final PointF origin;
    public final PointF target;
    public final Random random;
    public Context context;
    public Paint paint;
    public Matrix matrix;
    public ArrayList items;
    public Bitmap firstBitmap;
    public Bitmap secondBitmap;
    public int width;
    public int height;

    public FootPrintEffect(Context context) {
        this.origin = new PointF();
        this.target = new PointF();
        this.context = context;
        this.random = new Random();
        this.paint = new Paint();
        this.matrix = new Matrix();
        this.items = new ArrayList();
        // Both items are created here, but their steps get positions only once onSurfaceChanged
        // supplies the surface size.
        FootItem item = new FootItem(15, 10000);
        this.items.add(item);
        item = new FootItem(10, 6000);
        this.items.add(item);
    }

    /**
     * For each item, the time since startTime picks which step should be visible by now and starts
     * it; once that time passes cycleDuration, the item is re-placed and its cycle restarts. Every
     * step is then drawn, started or not, with an alpha taken from its own start time.
     */
    @Override
    public final void draw(Canvas canvas) {
        paint.setColor(Color.BLUE);
        for (Object obj : items) {
            FootItem footItem = (FootItem) obj;
            int stepDuration = footItem.cycleDuration;
            ArrayList footSteps = footItem.steps;
            long elapsedTime = 0;
            // A zero cycleDuration skips all timing, so no new step starts and the steps keep the
            // start times they already have.
            if (stepDuration != 0) {
                // A startTime of 0 means the cycle was just reset, so this frame becomes its
                // start.
                if (footItem.startTime == 0) {
                    footItem.startTime = System.currentTimeMillis();
                }
                elapsedTime = System.currentTimeMillis() - footItem.startTime;
                if (elapsedTime > (long) stepDuration) {
                    // Setting startTime to 0 makes the next frame restart the clock, and setting
                    // elapsedTime to 0 starts step 0 of the fresh layout in this same frame.
                    footItem.startTime = 0;
                    placeItem(footItem);
                    elapsedTime = 0;
                }
                // index of the step that should have appeared by now
                int stepIndex = (int) elapsedTime / (((stepDuration - (footItem.fadeDuration - (stepDuration / footSteps.size()))) / footSteps.size()));
                // Worked example of the divisor: with cycleDuration 10000, 15 steps and
                // fadeDuration 2000, 10000/15 = 666, 2000-666 = 1334 and (10000-1334)/15 = 577 ms
                // per step, so at 3000 ms index 5 starts; an index past the last step starts
                // nothing.
                if (stepIndex < footSteps.size()) {
                    FootStep singleFootStep = (FootStep) footSteps.get(stepIndex);
                    // Only the first frame that reaches a step stamps its start, so its fade is
                    // measured from when it first appeared.
                    if (!singleFootStep.started) {
                        singleFootStep.started = true;
                        singleFootStep.startTime = System.currentTimeMillis();
                    }
                }
            }
            // SRC_IN with the item colour keeps each bitmap's alpha shape but paints it in that
            // colour, so one pair of bitmaps serves every item.
            paint.setColorFilter(new PorterDuffColorFilter(footItem.color, PorterDuff.Mode.SRC_IN));
            for (Object obj2 : footSteps) {
                FootStep footStep = (FootStep) obj2;
                // Alpha falls linearly from 255 to 0 over the step's duration; for example, 500 ms
                // into a 2000 ms fade gives 1 - 0.25 = 0.75, which is alpha 191, and a step whose
                // start is long past stays at 0.
                paint.setAlpha((int) ((1.0f - Math.min(Math.max(0f, ((float) (System.currentTimeMillis() - footStep.startTime) / footStep.duration)), 1f)) * 255f));
                // Steps on the flipped track use firstBitmap and the others use secondBitmap;
                // loadBitmaps makes these the same bitmap when only one image is given.
                Bitmap footBitmap = footStep.flipped ?
                        this.firstBitmap :
                        this.secondBitmap;
                float footBitmapSize = 40;
                footBitmapSize *= 2f;
                // A scale of 80 / bitmap width draws every footprint 80 px wide whatever the
                // source size; for example, a 160 px image is scaled by 0.5.
                footBitmapSize /= footBitmap.getWidth();
                matrix.setScale(footBitmapSize, footBitmapSize);
                // The order is scale, then rotate about the bitmap's top-left corner, then move to
                // the step position; translating before rotating would swing the bitmap around the
                // canvas origin.
                matrix.postRotate(footStep.angle);
                matrix.postTranslate(footStep.x, footStep.y);
                canvas.drawBitmap(footBitmap, matrix, paint);
            }
        }
    }

    @Override
    public final void onSurfaceChanged(int width, int height) {
        // The size is stored before placeItem runs because it picks random points inside it; each
        // item then restarts its clock and gets a fresh layout.
        this.width = width;
        this.height = height;
        for (Object item : items) {
            ((FootItem) item).startTime = System.currentTimeMillis();
            placeItem((FootItem) item);
        }
    }

    @Override
    public final void onSurfaceDestroyed() {
    }

    @Override
    public final void release() {
        context = null;
        paint = null;
        matrix = null;
        this.items.clear();
        items = null;
        firstBitmap = null;
        secondBitmap = null;
    }

    /*
        Random footprint appearance algorithm
     */
    public final void placeItem(FootItem item) {
        Random random = this.random;
        // Forcing the alpha of a random int to 255 gives a fully opaque random colour.
        item.color = ColorUtils.setAlphaComponent(random.nextInt(), 255);

        ArrayList footSteps = item.steps;

        // The start point lies in [0,width) × [0,height); a width or height of 0 makes nextInt
        // throw IllegalArgumentException.
        int screenWidthRandom = random.nextInt(this.width);
        int screenHeightRandom = random.nextInt(this.height);

        // Gap between successive steps, from 80 to 119 px.
        int footStepDistance = random.nextInt(40) + 80;

        // Trail direction in whole degrees, from 0 to 359.
        int randomAngle = random.nextInt(360);

        double angleRad;
        int footEndPointXRandom;
        int footEndPointYRandom;
        // Each quadrant branch reduces the angle to the range 0–90 and sets the signs, and all
        // four give target = origin + 80·(cos a, sin a); for example, a = 0 puts the target 80 px
        // to the right and a = 90 puts it 80 px below, since screen y grows downward.
        if (randomAngle <= 90) {
            angleRad = randomAngle;
            Double.isNaN(angleRad);
            angleRad *= Math.PI;
            angleRad /= 180;
            double screenWidthRandomD = screenWidthRandom;
            footEndPointXRandom = (int) (screenWidthRandomD + (80 * Math.cos(angleRad)));
            footEndPointYRandom = (int) ((double) screenHeightRandom + (80 * Math.sin(angleRad)));
        } else if (randomAngle <= 180) {
            angleRad = 180 - randomAngle;
            Double.isNaN(angleRad);
            angleRad *= Math.PI;
            angleRad /= 180;
            double screenWidthRandomD2 = screenWidthRandom;
            footEndPointXRandom = (int) (screenWidthRandomD2 - (80 * Math.cos(angleRad)));
            footEndPointYRandom = (int) ((double) screenHeightRandom + (80 * Math.sin(angleRad)));
        } else if (randomAngle <= 270) {
            angleRad = 270 - randomAngle;
            Double.isNaN(angleRad);
            angleRad *= Math.PI;
            angleRad /= 180;
            double screenWidthRandomD3 = screenWidthRandom;
            footEndPointXRandom = (int) (screenWidthRandomD3 - (80 * Math.sin(angleRad)));
            footEndPointYRandom = (int) ((double) screenHeightRandom - (80 * Math.cos(angleRad)));
        } else if (randomAngle <= 360) {
            angleRad = 360 - randomAngle;
            Double.isNaN(angleRad);
            angleRad *= Math.PI;
            angleRad /= 180;
            double screenWidthRandomD4 = screenWidthRandom;
            footEndPointXRandom = (int) (screenWidthRandomD4 + (80 * Math.cos(angleRad)));
            footEndPointYRandom = (int) ((double) screenHeightRandom - (80 * Math.sin(angleRad)));
        } else {
            footEndPointXRandom = 0;
            footEndPointYRandom = 0;
        }
        this.origin.set(screenWidthRandom, screenHeightRandom);
        this.target.set(footEndPointXRandom, footEndPointYRandom);

        // Each step sits at distance i from its base point along (sin a, -cos a), at right angles
        // to the origin→target line. Flipped steps form a track from origin and the rest a
        // parallel track from target, 80 px away. i grows by footStepDistance for every step in
        // list order, on either track; for example, with a = 0 and a distance of 100 the offsets
        // are (0,-100), then (0,-200), and so on, upward.
        int i = footStepDistance;
        Iterator iterator = footSteps.iterator();
        while (iterator.hasNext()) {
            FootStep footStep = (FootStep) iterator.next();
            // Clearing started lets draw restart the steps in order; duration takes the item's
            // fade length, and angle takes the trail direction used to rotate the bitmap.
            footStep.started = false;
            footStep.duration = item.fadeDuration;
            footStep.angle = randomAngle;
            int footX = footStep.flipped ? screenWidthRandom : footEndPointXRandom;
            int footY = footStep.flipped ? screenHeightRandom : footEndPointYRandom;
            // As with the target, every quadrant branch works out to i·(sin a, -cos a).
            if (randomAngle <= 90) {
                angleRad = randomAngle;
                Double.isNaN(angleRad);
                angleRad *= Math.PI;
                angleRad /= 180;
                footStep.x = (float) ((double) footX + ((double) i * Math.sin(angleRad)));
                footStep.y = (float) ((double) footY - ((double) i * Math.cos(angleRad)));
            } else if (randomAngle <= 180) {
                angleRad = 180 - randomAngle;
                Double.isNaN(angleRad);
                angleRad *= Math.PI;
                angleRad /= 180;
                footStep.x = (float) ((double) footX + ((double) i * Math.sin(angleRad)));
                footStep.y = (float) ((double) footY + ((double) i * Math.cos(angleRad)));
            } else if (randomAngle <= 270) {
                angleRad = 270 - randomAngle;
                Double.isNaN(angleRad);
                angleRad *= Math.PI;
                angleRad /= 180;
                footStep.x = (float) ((double) footX - ((double) i * Math.cos(angleRad)));
                footStep.y = (float) ((double) footY + ((double) i * Math.sin(angleRad)));
            } else if (randomAngle <= 360) {
                angleRad = 360 - randomAngle;
                Double.isNaN(angleRad);
                angleRad *= Math.PI;
                angleRad /= 180;
                footStep.x = (float) ((double) footX - ((double) i * Math.sin(angleRad)));
                footStep.y = (float) ((double) footY - ((double) i * Math.cos(angleRad)));
            }
            i += footStepDistance;
        }
    }

    /**
     * Resource ids take priority over file paths. One image is shared by both tracks, two are
     * split between firstBitmap and secondBitmap, and any other count, or null paths, leaves the
     * current bitmaps unchanged. Decoding resources uses context, so this must run before release.
     */
    public final void loadBitmaps(JalraRoItem item) {
        FootPrintItem item_ = (FootPrintItem) item;
        if (item_.hasResIds) {
            int[] res = item_.resourceIds;
            if (res.length == 1) {
                firstBitmap = BitmapFactory.decodeResource(context.getResources(), res[0]);
                secondBitmap = firstBitmap;
            } else if (res.length == 2) {
                firstBitmap = BitmapFactory.decodeResource(context.getResources(), res[0]);
                secondBitmap = BitmapFactory.decodeResource(context.getResources(), res[1]);

            }
        } else {
            String[] files = item_.filePaths;
            if (files != null) {
                if (files.length == 1) {
                    firstBitmap = BitmapFactory.decodeFile(files[0]);
                    secondBitmap = firstBitmap;
                } else if (files.length == 2) {
                    firstBitmap = BitmapFactory.decodeFile(files[0]);
                    secondBitmap = BitmapFactory.decodeFile(files[1]);
                }
            }
        }
    }
}
