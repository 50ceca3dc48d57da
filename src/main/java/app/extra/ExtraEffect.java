/*
 * Draws Newton's cradle from wall-clock time rather than from stored motion. Each draw takes the
 * ms elapsed since construction and turns it into a single swing angle. Only the outer ball on the
 * side that angle points to is tilted. onSurfaceChanged must run before anything is drawn, since
 * width starts at 0 and draw returns early until then. load must run for the user's pictures to
 * appear. After release, pictures is null and drawBall falls back to plain circles.
 */
package app.extra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.newtoncradle.NewtonCradleItem;

import app.livewallpaper.JalraRo;

/**
 * Newton's cradle: five balls hang in a row from the upper part of the screen; the outer ones
 * swing out and back in turn. The balls are plain, or show the user's pictures (round when
 * picShape is 0, square otherwise).
 */
public final class ExtraEffect extends JalraRo {
    public static final int BALLS = 5;
    /** One full swing (out left, back, out right, back), in ms. */
    public static final long PERIOD = 1600;
    /**
     * Peak tilt in degrees, reached a quarter and three quarters of the way through each PERIOD.
     */
    public static final float MAX_ANGLE = 35f;

    public Context context;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ballPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix matrix = new Matrix();
    public Bitmap[] pictures;
    /**
     * Scales the ball radius; at 1 the radius is width / 20.
     */
    public float picSize = 1f;
    public int picShape;
    public int width;
    public int height;
    public final long startTime = System.currentTimeMillis();

    public ExtraEffect(Context context) {
        this.context = context;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(3f);
        ballPaint.setColor(Color.rgb(192, 192, 200));
    }

    /**
     * Each path is decoded once, one bitmap per path. A path that fails to decode leaves a null
     * slot, which drawBall paints as a plain ball. With no paths, pictures keeps whatever it held
     * before.
     */
    public void load(JalraRoItem item) {
        // Handing in any other kind of item throws ClassCastException here.
        NewtonCradleItem cradle = (NewtonCradleItem) item;
        picSize = cradle.picSize;
        picShape = cradle.picShape;
        String[] paths = cradle.filePaths;
        if (paths != null && paths.length > 0) {
            pictures = new Bitmap[paths.length];
            for (int i = 0; i < paths.length; i++) {
                pictures[i] = BitmapFactory.decodeFile(paths[i]);
            }
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The swing at time t: negative swings the left ball out, positive the right one. */
    public static float swingAngle(long elapsed) {
        // elapsed % PERIOD keeps the phase within one cycle. Elapsed 400 gives sin(π/2) = 1, so 35
        // degrees. Elapsed 1200 gives -35. Elapsed 0 and 800 give 0.
        return (float) (MAX_ANGLE * Math.sin(2 * Math.PI * (elapsed % PERIOD) / PERIOD));
    }

    @Override
    public void draw(Canvas canvas) {
        if (width == 0) return;
        // With width 1080 and picSize 1, the radius is 54. The anchors sit 108 apart, so balls at
        // rest just touch.
        float radius = width / 20f * picSize;
        float length = height / 4f;
        float top = height / 5f;
        // Centres the five anchors. With a radius of 54 on a 1080-wide screen, left is 540 - 216 =
        // 324 and the last anchor is 756.
        float left = width / 2f - radius * (BALLS - 1);
        float angle = swingAngle(System.currentTimeMillis() - startTime);
        // The bar reaches one radius beyond the outer anchors on each side.
        canvas.drawLine(left - radius, top, left + radius * 2 * (BALLS - 1) + radius, top, linePaint);
        for (int i = 0; i < BALLS; i++) {
            // Ball 0 moves only for negative angles and the last ball only for positive ones. The
            // middle three always hang straight down.
            float ballAngle = (i == 0 && angle < 0) || (i == BALLS - 1 && angle > 0) ? angle : 0f;
            double rad = Math.toRadians(ballAngle);
            float anchorX = left + radius * 2 * i;
            // At angle 0 the ball hangs at anchorX, a string length (height / 4) below the bar.
            float x = anchorX + (float) (length * Math.sin(rad));
            float y = top + (float) (length * Math.cos(rad));
            canvas.drawLine(anchorX, top, x, y, linePaint);
            drawBall(canvas, i, x, y, radius);
        }
    }

    public void drawBall(Canvas canvas, int index, float x, float y, float radius) {
        // Pictures repeat when there are fewer than five. With two pictures, balls 0, 2 and 4 all
        // show picture 0.
        Bitmap picture = pictures == null ? null : pictures[index % pictures.length];
        if (picture == null) {
            canvas.drawCircle(x, y, radius, ballPaint);
            return;
        }
        // Scaling by the shorter side makes the picture cover the whole 2r square. The longer side
        // overflows and is cut off by the circle or square. The translation then centres the
        // scaled picture on the ball.
        float scale = 2 * radius / Math.min(picture.getWidth(), picture.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(x - picture.getWidth() * scale / 2, y - picture.getHeight() * scale / 2);
        BitmapShader shader = new BitmapShader(picture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        // A fresh Paint is built for each pictured ball, so ballPaint stays plain for the balls
        // without pictures.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        if (picShape == 0) {
            canvas.drawCircle(x, y, radius, paint);
        } else {
            canvas.drawRect(x - radius, y - radius, x + radius, y + radius, paint);
        }
    }

    @Override
    public void release() {
        context = null;
        pictures = null;
    }
}
