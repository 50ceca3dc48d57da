/*
 * Shows one bitmap on a SurfaceView and lets the user pan, pinch-zoom and twist it with touch.
 * loadBitmap replaces the bitmap with an EXIF-rotated, possibly downscaled copy, and
 * resetTransform clears the transform. surfaceCreated then fits the image to the view and to the
 * target size set by the owner. onTouchEvent edits offsetX/offsetY, scale and rotation from
 * tracked pointers, and redrawSurface locks the surface canvas and calls draw, which composes
 * those fields into one matrix. All state sits in public fields shared by these methods and the
 * owning activity.
 */
package com.dalnorio.lib.landetia.utils;

import listeners.DandelionParticle;
import streams.StreamUtils;
import touch.TouchPoint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;

@SuppressLint("UseSparseArrays")
public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Lower zoom limit; onTouchEvent uses the smaller of this and baseScale, so a fit scale below
     * 0.25 can still be reached.
     */
    public final float minScale;
    /**
     * Upper zoom limit, reset in surfaceCreated to twice the scale that fits the whole image in
     * the view.
     */
    public  float                       maxScale       = 2.0f;
    public  DandelionParticle           overlay;
    public  float                       scale          = 1.0f;
    /**
     * Scale chosen in surfaceCreated; it also sets how fast a pinch changes scale.
     */
    public  float                       baseScale      = 1.0f;
    public  float                       rotation       = 0.0f;
    /**
     * Tracked touches keyed by pointer index (Integer to TouchPoint); keys 0 and 1 drive pinch and
     * rotation, and key 0 alone drives panning.
     */
    public  final HashMap               pointers       = new HashMap();
    /**
     * Finger distance at the previous pinch step, in pixels.
     */
    public        float                       pinchDistance  = 0.0f;
    /**
     * Pan in view pixels, applied after rotation.
     */
    public        float                       offsetX;
    public        float                       offsetY;
    /**
     * Size of the current bitmap, refreshed by resetTransform.
     */
    public        float                       imageWidth;
    public        float                       imageHeight;
    /**
     * Size the image should at least cover, set by the owner before the surface is created; 0
     * disables the check.
     */
    public        float                       targetWidth;
    public        float                       targetHeight;
    public        Bitmap                      bitmap;
    public  final Paint                       paint;

    public MySurfaceView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MySurfaceView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.minScale = 0.25f;
        // Registers this view for its own surface callbacks, so surfaceCreated and surfaceChanged
        // run.
        getHolder().addCallback(this);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        // A 1000×2000 placeholder, so draw and resetTransform have dimensions before a photo is
        // loaded.
        this.bitmap = Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888);
        resetTransform();
    }

    /**
     * Clears zoom, rotation, pinch and pan, and takes the image size from the current bitmap. Call
     * this after replacing bitmap, so the fit and draw maths use the new size.
     */
    public final void resetTransform() {
        this.scale = 1.0f;
        this.rotation = 0.0f;
        this.pinchDistance = 0.0f;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.imageHeight = (float) this.bitmap.getHeight();
        this.imageWidth = (float) this.bitmap.getWidth();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // SurfaceHolder calls this after surfaceCreated, so the first frame is drawn here with the
        // fitted scale.
        redrawSurface();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Fit scale: a 1080×1920 view and a 1000×2000 image give min(0.96, 1.08) = 0.96. With an
        // 800×600 target the image must cover it: max(0.8, 0.3) = 0.8, so scale and baseScale
        // become 0.8. maxScale uses the unclamped fit: 1.92.
        float min = Math.min(((float) getHeight()) / this.imageHeight, ((float) getWidth()) / this.imageWidth);
        this.scale = min;
        if (this.targetWidth > 0.0f) {
            if (this.targetHeight > 0.0f) {
                this.scale = Math.min(this.scale, Math.max(this.targetWidth / this.imageWidth, this.targetHeight / this.imageHeight));
            }
        }
        this.baseScale = this.scale;
        getHeight();
        this.maxScale = min * 2.0f;
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    public final void redrawSurface() {
        SurfaceHolder surfaceHolder = getHolder();
        // The canvas is unlocked and posted on the normal path and on any failure where one was
        // obtained. Ordinary exceptions are printed and swallowed; other throwables are rethrown.
        Canvas canvas = surfaceHolder.lockCanvas();
        try {
            synchronized (surfaceHolder) {
                draw(canvas);
            }
            surfaceHolder.unlockCanvasAndPost(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        } catch (Throwable th) {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
            throw th;
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        this.paint.setColor(Color.BLACK);
        // The black fill covers the whole view, so areas outside the image are cleared each frame.
        canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), this.paint);
        float width = this.imageWidth * this.scale;
        float height = this.imageHeight * this.scale;
        float left = (((float) getWidth()) - width) / 2.0f;
        float top = (((float) getHeight()) - height) / 2.0f;
        Matrix translationMatrix = new Matrix();
        translationMatrix.setTranslate(left, top);
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(this.scale, this.scale);
        Matrix rotationMatrix = new Matrix();
        rotationMatrix.setRotate(this.rotation, (float) (getWidth() / 2), (float) (getHeight() / 2));
        Matrix offsetMatrix = new Matrix();
        offsetMatrix.setTranslate(this.offsetX, this.offsetY);
        // Composes offset·rotation·translation·scale: each point is scaled first, moved to centre,
        // rotated about the view centre, then panned. Example: view 1080×1920, image 1000×2000 and
        // scale 0.8 put the image at (140,160)–(940,1760) before rotation and pan.
        Matrix concat1 = new Matrix();
        concat1.setConcat(translationMatrix, scaleMatrix);
        Matrix matrix = new Matrix();
        matrix.setConcat(rotationMatrix, concat1);
        Matrix matrix2 = new Matrix();
        matrix2.setConcat(offsetMatrix, matrix);
        canvas.drawBitmap(this.bitmap, matrix2, this.paint);
        matrix2.toString();
        DandelionParticle overlay = this.overlay;
        if (overlay != null) {
            overlay.getClass();
            this.overlay.getClass();
        }
    }

    public final void loadBitmap(Uri uri) {
        ExifInterface exifInterface;
        InputStream exifStream = null;
        try {
            // Reads the EXIF orientation from a content stream on API 24 and later, where
            // ExifInterface accepts an InputStream, and from the Uri path before that; a read
            // failure leaves the orientation at 0.
            exifInterface = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new ExifInterface(exifStream = getContext().getContentResolver().openInputStream(uri)) : new ExifInterface(uri.getPath());
        } catch (IOException e3) {
            e3.printStackTrace();
            exifInterface = null;
        } finally {
            StreamUtils.closeInputStreamQuietly(exifStream);
        }
        int attributeInt = exifInterface != null ? exifInterface.getAttributeInt("Orientation", 0) : 0;
        int i = 0;
        // EXIF orientation codes 3, 6 and 8 become 180°, 90° and 270°; any other code gives no
        // rotation.
        switch (attributeInt) {
            case 3:
                i = 180;
                break;
            case 6:
                i = 90;
                break;
            case 8:
                i = 270;
                break;
        }
        InputStream inputStream = null;
        HttpURLConnection httpURLConnection = null;
        try {
            // openUriStream returns the input stream and a connection that may be null; the
            // finally block releases both.
            Pair pair = StreamUtils.openUriStream(getContext(), uri);
            inputStream = (InputStream) pair.first;
            httpURLConnection = (HttpURLConnection) pair.second;
            Bitmap decoded = BitmapFactory.decodeStream(inputStream);
            // On a failed decode, the previous bitmap and transform are kept.
            if (decoded == null) {
                Toast.makeText(getContext(), "Invalid Photo", Toast.LENGTH_LONG).show();
                return;
            }
            this.bitmap = decoded;
            Matrix matrix = new Matrix();
            matrix.setRotate((float) i, (float) (getWidth() / 2), (float) (getHeight() / 2));
            // createBitmap sizes the result to the rotated bounds, so 90° and 270° swap width and
            // height.
            this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, false);
            int viewWidth = getWidth() > 0 ? getWidth() : getContext().getResources().getDisplayMetrics().widthPixels;
            int viewHeight = getHeight() > 0 ? getHeight() : getContext().getResources().getDisplayMetrics().heightPixels;
            // An image larger than the view (or the screen, before layout) is scaled to screen
            // width, keeping the aspect ratio: 4000×3000 on a 1080-wide screen becomes 1080×810.
            if (this.bitmap.getWidth() > viewWidth || this.bitmap.getHeight() > viewHeight) {
                int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
                this.bitmap = Bitmap.createScaledBitmap(this.bitmap, screenWidth, (screenWidth * this.bitmap.getHeight()) / this.bitmap.getWidth(), false);
            }
            if (this.bitmap == null) {
                Toast.makeText(getContext(), "Invalid Photo", Toast.LENGTH_LONG).show();
                this.bitmap = Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888);
            } else {
                // Refreshes imageWidth and imageHeight for the new bitmap and clears the old pan,
                // zoom and rotation.
                resetTransform();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeInputStreamQuietly(inputStream);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        // pointerIndex is only meaningful for POINTER_DOWN and POINTER_UP; for ACTION_DOWN it is
        // 0.
        int pointerIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                this.pointers.put(pointerIndex, new TouchPoint(motionEvent.getX(pointerIndex), motionEvent.getY(pointerIndex)));
                // When a second finger goes down, the start distance is recorded, so the first
                // MOVE does not make the scale jump.
                if (this.pointers.size() == 2) {
                    TouchPoint first = (TouchPoint) this.pointers.get(0);
                    TouchPoint second = (TouchPoint) this.pointers.get(1);
                    float dx = first.x - second.x;
                    float dy = first.y - second.y;
                    this.pinchDistance = (float) Math.sqrt((dx * dx) + (dy * dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Lifting the last finger forgets all pointers, without a redraw.
                this.pointers.clear();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Keeps each tracked pointer's previous position in lastX/lastY and its new one in
                // x/y. An index no longer in the event throws and ends the loop early.
                Iterator it = this.pointers.keySet().iterator();
                while (it.hasNext()) {
                    Integer num = (Integer) it.next();
                    try {
                        TouchPoint point = (TouchPoint) this.pointers.get(num);
                        float x = motionEvent.getX(num.intValue());
                        float y = motionEvent.getY(num.intValue());
                        point.lastX = point.x;
                        point.lastY = point.y;
                        point.moved = true;
                        point.x = x;
                        point.y = y;
                    } catch (Exception e) {
                        break;
                    }
                }
                // Zero or three-plus pointers return without a redraw; a single moved pointer pans
                // by its delta.
                if (this.pointers.size() != 2) {
                    if (this.pointers.size() == 1) {
                        TouchPoint single = (TouchPoint) this.pointers.get(Integer.valueOf(0));
                        if (single != null && single.moved) {
                            this.offsetX += single.x - single.lastX;
                            this.offsetY += single.y - single.lastY;
                            break;
                        }
                    } else {
                        return true;
                    }
                } else {
                    TouchPoint first = (TouchPoint) this.pointers.get(Integer.valueOf(0));
                    TouchPoint second = (TouchPoint) this.pointers.get(Integer.valueOf(1));
                    if (first != null && second != null) {
                        float dx = first.x - second.x;
                        float dy = first.y - second.y;
                        float sqrt = (float) Math.sqrt((dx * dx) + (dy * dy));
                        // Zoom step: distance change divided by 500/baseScale. With baseScale 0.8,
                        // a 100px spread adds 100/625 = 0.16. A step that leaves [min(minScale,
                        // baseScale), maxScale] is undone.
                        this.scale += (sqrt - this.pinchDistance) / (500.0f / this.baseScale);
                        if (this.scale > this.maxScale || this.scale < Math.min(this.minScale, this.baseScale)) {
                            this.scale -= (sqrt - this.pinchDistance) / (500.0f / this.baseScale);
                        }
                        this.pinchDistance = sqrt;
                        if (first.moved || second.moved) {
                            // Adds the change in angle of the line between the two pointers, in
                            // degrees; the new total is kept only when its magnitude exceeds 0.5°.
                            double atan2 = Math.atan2(first.lastY - second.lastY, first.lastX - second.lastX);
                            float degrees = (float) Math.toDegrees(Math.atan2(first.y - second.y, first.x - second.x) - atan2);
                            float degrees2 = this.rotation + degrees;
                            if (((double) Math.abs(degrees2)) > 0.5d) {
                                this.rotation = degrees2;
                                break;
                            }
                        }
                    } else {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Only the lifted pointer is removed; the rest keep their positions and are
                // re-keyed to their new indices.
                this.pointers.remove(Integer.valueOf(pointerIndex));
                // Example: with keys 0, 1 and 2 tracked and pointer 1 lifted, key 0 stays and key
                // 2 becomes 1.
                HashMap shifted = new HashMap();
                for (Object key : this.pointers.keySet()) {
                    int k = (Integer) key;
                    shifted.put(k > pointerIndex ? k - 1 : k, this.pointers.get(key));
                }
                this.pointers.clear();
                this.pointers.putAll(shifted);
                return true;
            default:
                return true;
        }
        // Reached after any MOVE that did not return early.
        redrawSurface();
        return true;
    }
}
