/*
 * Draws finger-trail particles for a JalraRo surface: touches spawn particles at the finger, and
 * each draw call moves, fades or spins them and removes those past their lifetime. applyItem sets
 * the effect type, the motion ranges and the bitmap set, which createParticle reads for each new
 * particle and draw reads on every frame. The particles list is shared: onTouch adds to it, and
 * draw updates and removes from it. While no bitmaps are loaded, no particles are created or
 * drawn.
 */
package app.effect.finger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.finger.FingerItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import app.livewallpaper.JalraRo;

public final class FingerJalraRo extends JalraRo {
    public Context context;

    /**
     * Live CloverParticle objects: onTouch adds them, and draw removes them once they expire or
     * when their bitmap slot is null.
     */
    public ArrayList particles;
    /**
     * Images that particles pick from by random index; when this is null or empty, both spawning
     * and drawing are off.
     */
    public Bitmap[] bitmaps;
    /**
     * Destination rectangle reused for unrotated drawing, so draw allocates none per particle.
     */
    public final RectF rect;

    public final Paint paint;
    public final Random random;

    /**
     * Position and time of the last spawn, which onTouch uses to space particles along a drag.
     */
    public float lastX;
    public float lastY;
    public long lastTime;
    /**
     * Motion preset from applyItem: createParticle uses it to pick the vertical direction, and
     * draw uses it to choose fade, spin or gravity.
     */
    public int effectType = 1;
    /**
     * Number of particles spawned per qualifying move or up event.
     */
    public int emitCount = 1;
    /**
     * Particle lifetime in milliseconds, counted from the particle's first draw.
     */
    public int lifeTime = 1000;
    /**
     * Vertical speed magnitude in pixels per frame is drawn from [speedMin, speedRange);
     * horizontal drift uses driftMin and driftRange the same way.
     */
    public int speedRange = 10;
    public int speedMin = 5;
    public int driftRange = 5;
    public int driftMin = 3;

    public FingerJalraRo(Context c) {
        context = c;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        rect = new RectF();
        random = new Random();
        particles = new ArrayList();
    }

    @Override
    public final void onSurfaceChanged(int width, int height) {

    }

    @Override
    public final void onSurfaceCreated() {
    }

    @Override
    public final void draw(Canvas canvas) {
        // Without images draw returns early, and particles stay in the list until bitmaps are set
        // again.
        if (bitmaps == null || bitmaps.length <= 0) {
            return;
        }
        if (particles.size() <= 0) {
            return;
        }
        // Iterate over a copy so expired particles can be removed from the live list
        ArrayList dorpList = new ArrayList(particles);
        Iterator iterator = dorpList.iterator();
        while (iterator.hasNext()) {
            CloverParticle clover = (CloverParticle) iterator.next();
            if (clover.bitmapIndex >= bitmaps.length) clover.bitmapIndex = random.nextInt(bitmaps.length);
            if (bitmaps[clover.bitmapIndex] == null) {
                particles.remove(clover);
                continue;
            }
            // Lifetime starts at the first frame that draws the particle, not at creation, so a
            // delay between touch and drawing does not shorten it.
            if (clover.startTime == 0) clover.startTime = System.currentTimeMillis();
            clover.elapsed = (int) (System.currentTimeMillis() - clover.startTime);

            // Example: with duration 1000 and a first draw at t=5000 ms, the particle is drawn
            // until t=5999 and removed on the first frame at or after t=6000.
            if (clover.elapsed < clover.duration) {
                int i = particles.indexOf(clover);
                // The rect centres the bitmap on (x, y); only the unrotated branch uses it.
                rect.left = clover.x - bitmaps[clover.bitmapIndex].getWidth() / 2.0f;
                rect.top = clover.y - bitmaps[clover.bitmapIndex].getHeight() / 2.0f;
                rect.right = rect.left + bitmaps[clover.bitmapIndex].getWidth();
                rect.bottom = rect.top + bitmaps[clover.bitmapIndex].getHeight();
                // Type 4 spins at full opacity and adds 2 px to speedY each frame, so an upward
                // launch slows and then falls: a speedY of -24 reaches 0 after 12 frames.
                if (effectType == 4) {
                    paint.setAlpha(255);
                    drawRotated(canvas, paint, bitmaps[clover.bitmapIndex], clover.progress() * 360f, clover.x, clover.y);
                    clover.speedY += 2f;
                } else if (effectType == 5 || effectType == 7 || effectType == 8) {
                    paint.setAlpha((int) (255 * (1f - clover.progress())));
                    drawRotated(canvas, paint, bitmaps[clover.bitmapIndex], clover.progress() * 360f, clover.x, clover.y);
                } else {
                    paint.setAlpha((int) (255 * (1f - clover.progress())));
                    canvas.drawBitmap(bitmaps[clover.bitmapIndex], null, rect, paint);
                }
                // Velocity is applied once per draw call, so on-screen speed follows the frame
                // rate.
                clover.x += clover.speedX;
                clover.y += clover.speedY;
                if (i < particles.size() && i >= 0) {
                    particles.set(i, clover);
                }
            } else {
                particles.remove(clover);
            }
        }
    }

    /**
     * Draws the bitmap centred on (px, py) and turned about its centre: the first translate moves
     * the centre to the origin, rotate turns it there, and the second translate places it. With 0
     * degrees, a 40x20 bitmap at (100, 50) has its top-left corner at (80, 40).
     */
    public static void drawRotated(Canvas canvas, Paint paint, Bitmap bitmap, float degrees, float px, float py) {
        Matrix matrix = new Matrix();
        float x = bitmap.getWidth() * 1.0f / 2;
        float y = bitmap.getHeight() * 1.0f / 2;
        matrix.postScale(1, 1);
        matrix.postTranslate(-x, -y);
        matrix.postRotate(degrees);
        matrix.postTranslate(px, py);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    /**
     * A down event always spawns one particle, whatever emitCount is, and sets the anchor that
     * later move and up events are measured from.
     */
    @Override
    public final void onTouch(MotionEvent event, int[] local) {
        float x = event.getX();
        float y = event.getY();
        long currentTime = System.currentTimeMillis();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                lastTime = currentTime;
                CloverParticle clover = createParticle(x, y);
                if (clover != null) {
                    particles.add(clover);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // Spawn only after the finger has moved far enough and enough time has passed
                float dx = x - lastX;
                float dy = y - lastY;
                // Example: a move from (100, 100) to (120, 125) covers about 32 px, which is
                // enough if more than 120 ms have passed; a 20 px move is ignored however long it
                // took.
                boolean emit = (float) Math.sqrt(dx * dx + dy * dy) > 30 && Math.abs(currentTime - lastTime) > 120;
                // emit is decided once before the loop, so all emitCount particles spawn together
                // at one point with independent random velocities; type 4 uses this for a burst of
                // 3.
                for (int m = 0; m < emitCount; m++) {
                    if (emit) {
                        lastX = x;
                        lastY = y;
                        lastTime = currentTime;
                        CloverParticle cloverItem = createParticle(x, y);
                        if (cloverItem != null) {
                            particles.add(cloverItem);
                        }
                    }
                }

        }
    }


    /**
     * Drops the context, the bitmaps and the particle list; later draw calls return early because
     * bitmaps is null.
     */
    @Override
    public final void release() {
        context = null;
        bitmaps = null;
        if (particles != null) {
            particles.clear();
            particles = null;
        }
    }

    /**
     * Returns a new particle at (x, y) with a random velocity and bitmap, or null when no bitmaps
     * are loaded; both callers skip null.
     */
    public final CloverParticle createParticle(float x, float y) {
        if (bitmaps == null || bitmaps.length <= 0) {
            return null;
        }
        CloverParticle particle = new CloverParticle();
        particle.x = x;
        particle.y = y;
        float horizontalDirection;
        // Rejection sampling retries until the value is at least driftMin, which gives a magnitude
        // in [driftMin, driftRange). With the defaults 3 and 5, 0.4 * 5 = 2 is retried and 0.8 * 5
        // = 4 is kept.
        do {
            horizontalDirection = random.nextFloat() * driftRange;
        } while (horizontalDirection < driftMin);
        // The sign is chosen separately, so drift is equally likely to go left or right.
        particle.speedX = random.nextBoolean() ? horizontalDirection : -horizontalDirection;
        float verticalDirection;

        // Negative y is upward on a Canvas: types 1, 4, 6 and 7 rise, 3 and 5 fall, 2 and 8 pick a
        // random direction, and any other type has no vertical motion.
        switch (effectType) {
            case 1:
                do {
                    verticalDirection = random.nextFloat() * speedRange;
                } while (verticalDirection < speedMin);
                particle.speedY = -verticalDirection;
                break;
            case 2:
                do {
                    verticalDirection = random.nextFloat() * speedRange;
                } while (verticalDirection < speedMin);
                particle.speedY = random.nextBoolean() ? verticalDirection : -verticalDirection;
                break;
            case 3:
                do {
                    verticalDirection = random.nextFloat() * speedRange;
                } while (verticalDirection < speedMin);
                particle.speedY = verticalDirection;
                break;
            case 4:
                do {
                    verticalDirection = random.nextFloat() * speedRange;
                } while (verticalDirection < speedMin);
                particle.speedY = -verticalDirection;
                break;
            case 5:
                do {
                    verticalDirection = random.nextFloat() * speedRange;
                } while (verticalDirection < speedMin);
                particle.speedY = verticalDirection;
                break;
            case 6:
                do {
                    verticalDirection = random.nextFloat() * speedRange;
                } while (verticalDirection < speedMin);
                particle.speedY = -verticalDirection;
                break;
            case 7:
                do {
                    verticalDirection = random.nextFloat() * speedRange;
                } while (verticalDirection < speedMin);
                particle.speedY = -verticalDirection;
                break;
            case 8:
                do {
                    verticalDirection = random.nextFloat() * speedRange;
                } while (verticalDirection < speedMin);
                particle.speedY = random.nextBoolean() ? verticalDirection : -verticalDirection;
                break;
            default:
                particle.speedY = 0.0f;
        }
        particle.bitmapIndex = random.nextInt(bitmaps.length);

        // Copies the current lifeTime, so a later applyItem does not change particles already
        // created.
        particle.duration = lifeTime;
        return particle;
    }

    /**
     * Switches the effect to the given preset: sets motion and lifetime values by type, then loads
     * its bitmaps. Particles already on screen keep their old bitmap indexes; draw picks a new
     * index for any that are out of range for a smaller new set.
     */
    public final void applyItem(JalraRoItem jalraRoItem) {
        // The cast assumes a FingerItem; any other JalraRoItem subtype throws ClassCastException.
        FingerItem item = (FingerItem) jalraRoItem;
        effectType = item.type;
        // Emission and motion parameters per effect type; unknown types keep the current values
        switch (effectType) {
            case 1:
                emitCount = 1;
                lifeTime = 1000;
                speedRange = 4;
                speedMin = 0;
                driftRange = 4;
                driftMin = 0;
                break;
            case 2:
                emitCount = 1;
                lifeTime = 1000;
                speedRange = 4;
                speedMin = 0;
                driftRange = 4;
                driftMin = 0;
                break;
            case 3:
                emitCount = 1;
                lifeTime = 1500;
                speedRange = 6;
                speedMin = 3;
                driftRange = 3;
                driftMin = 0;
                break;
            // Type 4 emits 3 particles per qualifying move and launches them upward at 20 to 30 px
            // per frame; the gravity step in draw pulls them back down.
            case 4:
                emitCount = 3;
                lifeTime = 1000;
                speedRange = 30;
                speedMin = 20;
                driftRange = 5;
                driftMin = 0;
                break;
            case 5:
                emitCount = 1;
                lifeTime = 1500;
                speedRange = 4;
                speedMin = 0;
                driftRange = 4;
                driftMin = 0;
                break;
            case 6:
                emitCount = 1;
                lifeTime = 1000;
                speedRange = 4;
                speedMin = 0;
                driftRange = 4;
                driftMin = 0;
                break;
            case 7:
                emitCount = 1;
                lifeTime = 1500;
                speedRange = 4;
                speedMin = 0;
                driftRange = 4;
                driftMin = 0;
                break;
            case 8:
                emitCount = 1;
                lifeTime = 1500;
                speedRange = 4;
                speedMin = 0;
                driftRange = 4;
                driftMin = 0;
        }

        if (item.hasResIds) {
            int[] ids = item.resourceIds;
            // A null array clears bitmaps, which stops spawning and drawing; an empty array leaves
            // the previous bitmaps in place.
            if (ids == null) {
                bitmaps = null;
            } else if (ids.length > 0) {
                bitmaps = new Bitmap[ids.length];
                Drawable[] drawables = new Drawable[ids.length];
                for (int i = 0; i < drawables.length; i++) {
                    drawables[i] = context.getResources().getDrawable(ids[i]);
                    if (drawables[i] == null) {
                        throw new NullPointerException("resource didn't exist ");
                    }
                    // Each drawable is cast to BitmapDrawable, so a resource of any other drawable
                    // kind throws ClassCastException.
                    bitmaps[i] = ((BitmapDrawable) drawables[i]).getBitmap();
                }
            }
        } else {
            String[] uris = item.filePaths;
            if (uris == null) {
                bitmaps = null;
            } else if (uris.length > 0) {
                bitmaps = new Bitmap[uris.length];
                for (int i = 0; i < uris.length; i++) {
                    // decodeFile returns null for a file it cannot read, and particles using that
                    // null entry are dropped when drawn.
                    bitmaps[i] = BitmapFactory.decodeFile(uris[i]);
                }
            }
        }
    }
}
