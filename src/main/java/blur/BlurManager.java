/*
 * Shared holder of wallpaper bitmaps and blur settings that the blur drawables read while drawing:
 * sourceBitmap, cachedBlur, blurRadius and isLiveWallpaper. getInstance keeps one instance per
 * process and rebinds its context on every call. blurBitmap makes a blurred copy by shrinking the
 * image, blurring it with RenderScript and scaling it back up. refreshBlur runs refreshTask either
 * inline or through TaskExecutor, depending on the calling thread.
 */
package blur;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;

import androidx.activity.h;

import app.core.TaskExecutor;
import app.core.FeatureFlags;

import tasks.ClockTickRunnable;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public final class BlurManager {

    public static BlurManager instance;
    public Handler handler;
    public final WallpaperManager wallpaperManager;
    public final Canvas canvas;
    public final Paint paint;
    public final Path path;
    public final ClockTickRunnable clockTick;
    public final DisplayMetrics displayMetrics;
    public final ArrayList listeners;
    public Context context;
    /**
     * Radius for ScriptIntrinsicBlur, which accepts values up to 25; the constructor clamps it to
     * the range 3 to 25.
     */
    public int blurRadius = 25;
    /**
     * Divisor applied to both dimensions before blurring; larger values give smaller, cheaper and
     * blurrier intermediate images.
     */
    public int downsampleFactor = 36;
    public float scaleFactor;
    public Bitmap sourceBitmap;
    /**
     * While this is set, isLiveWallpaper reports false, and drawables prefer this bitmap over
     * sourceBitmap.
     */
    public Bitmap cachedBlur;
    public Bitmap thumbnail;
    public int pendingCount;
    public final h refreshTask = new h(this, 25);

    public BlurManager(Context context) {
        this.listeners = new ArrayList();
        this.displayMetrics = new DisplayMetrics();
        this.clockTick = new ClockTickRunnable(this, 5);
        new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.canvas = new Canvas();
        this.context = context;
        try {
            // integer resource holding the downsample factor
            this.downsampleFactor = context.getResources().getInteger(2131427404);
        } catch (Throwable unused) {
        }
        this.wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
        this.blurRadius = Math.max(3, Math.min(this.blurRadius, 25));
        // new Handler() throws on a thread without a Looper; that exception is swallowed and
        // handler stays null.
        try {
            this.handler = new Handler();
        } catch (Exception ignored) {
        }
    }

    public static boolean hasBlurFile(Context context) {
        try {
            // Looks for a file named blur in the app-private directory returned by
            // getDir("image"), the same file that loadBlurFromFile decodes.
            return new File(new ContextWrapper(context).getDir("image", 0), "blur").exists();
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Returns null when the file is missing, cannot be decoded, or reading throws;
     * try-with-resources closes the stream.
     */
    public static Bitmap loadBlurFromFile(Context context) {
        try {
            File file = new File(new ContextWrapper(context).getDir("image", 0), "blur");
            if (file.exists()) {
                try (FileInputStream in = new FileInputStream(file)) {
                    return BitmapFactory.decodeStream(in);
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only the first call constructs an instance, but every call replaces context, so later
     * RenderScript work uses the most recent caller's context.
     */
    public static BlurManager getInstance(Context context) {
        if (instance == null) {
            instance = new BlurManager(context);
        }
        BlurManager blurManager = instance;
        blurManager.context = context;
        return blurManager;
    }

    /**
     * Shrinks the bitmap by downsampleFactor, blurs the small copy at blurRadius, and scales it
     * back to the original size with filtering, so the visible blur is far wider than the radius
     * alone. Example: 1080x1920 with factor 36 gives 30x53, since 1920 / 36 = 53.3 rounds to 53.
     * Any Throwable returns null, and RenderScript is destroyed in finally.
     */
    public final Bitmap blurBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A side shorter than half the factor rounds to 0, which makes bitmap creation throw, so
        // the method returns null; for example, a bitmap 17 pixels wide with factor 36.
        int scaledWidth = Math.round(((float) width) / ((float) downsampleFactor));
        int scaledHeight = Math.round(((float) height) / ((float) downsampleFactor));
        RenderScript renderScript = null;
        try {
            bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
            Bitmap blurred = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            renderScript = RenderScript.create(context);
            Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
            Allocation output = Allocation.createTyped(renderScript, input.getType());
            if (FeatureFlags.SUPPORTS_BLUR_SCRIPT) {
                ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                blur.setRadius((float) blurRadius);
                blur.setInput(input);
                blur.forEach(output);
                blur.destroy();
            } else {
                output.copyFrom(bitmap);
            }
            output.copyTo(blurred);
            output.destroy();
            input.destroy();
            return Bitmap.createScaledBitmap(blurred, width, height, true);
        } catch (Throwable unused) {
            return null;
        } finally {
            if (renderScript != null) {
                renderScript.destroy();
            }
        }
    }

    public final boolean isLiveWallpaper() {
        WallpaperManager wallpaperManager = this.wallpaperManager;
        // A live wallpaper counts only while no cached blur exists; once cachedBlur is set,
        // drawables take the static-wallpaper path.
        return wallpaperManager != null && wallpaperManager.getWallpaperInfo() != null && cachedBlur == null;
    }

    public final void refreshBlur() {
        // Off the main thread the task runs inline on the caller; on the main thread it is handed
        // to TaskExecutor.execute instead.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            refreshTask.run();
        } else {
            TaskExecutor.execute(refreshTask);
        }
    }
}
