package androidx.activity;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.WindowManager;

import app.util3.CommonUtils;
import blur.BlurManager;

/**
 * The app's background Runnable whose kind picks the job; target is the object it works on.
 * Kind 25 reloads and blurs the wallpaper for BlurManager; kind 28 reads the cached ad config
 * (da_cache/da_mix.json) into AdConfig.cachedText for AdManager. Kind 24 (BaseActivity) belongs
 * to the sliding-menu part and is added with it.
 */
public final class h implements Runnable {
    public final Object target;
    public final int kind;

    public h(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 25:
                refreshBlur((BlurManager) target);
                return;
            case 28: {
                java.io.File dir = ((Context) target).getExternalCacheDir();
                String text = dir == null ? null
                        : app.crop.FileUtils.readText(new java.io.File(new java.io.File(dir, "da_cache"), "da_mix.json"));
                if (text != null) {
                    synchronized (ads.config.AdConfig.lock) {
                        ads.config.AdConfig.cachedText = text;
                    }
                }
                return;
            }
            default:
                throw new IllegalStateException("no job for kind " + kind);
        }
    }

    /**
     * Loads the wallpaper at screen height into sourceBitmap and its blur into cachedBlur (the
     * saved blur file when the wallpaper can't be read), then tells the listeners on the main
     * thread. A live wallpaper leaves both bitmaps empty.
     */
    private static void refreshBlur(BlurManager manager) {
        Context context = manager.context;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getRealMetrics(manager.displayMetrics);
        } catch (Exception ignored) {
            manager.displayMetrics.setTo(context.getResources().getDisplayMetrics());
        }
        Bitmap source = null;
        Bitmap blurred = null;
        if (manager.wallpaperManager.getWallpaperInfo() == null) {
            try {
                source = toScreenHeight(readWallpaper(manager.wallpaperManager), manager.displayMetrics.heightPixels);
            } catch (Exception ignored) {
                // no permission to read the wallpaper
            }
            blurred = source != null ? manager.blurBitmap(source) : BlurManager.loadBlurFromFile(context);
        }
        manager.sourceBitmap = source;
        manager.cachedBlur = blurred;
        Handler handler = manager.handler != null ? manager.handler : new Handler(Looper.getMainLooper());
        handler.post(manager.clockTick);
    }

    /** The home-screen wallpaper image: its file where the system gives it, else its drawable. */
    private static Bitmap readWallpaper(WallpaperManager wallpaperManager) {
        if (Build.VERSION.SDK_INT >= 24) {
            ParcelFileDescriptor file = null;
            try {
                file = wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM);
                Bitmap bitmap = file == null ? null : BitmapFactory.decodeFileDescriptor(file.getFileDescriptor());
                if (bitmap != null) {
                    return bitmap;
                }
            } catch (Exception ignored) {
            } finally {
                CommonUtils.closeQuietly(file);
            }
        }
        Drawable drawable = wallpaperManager.getDrawable();
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static Bitmap toScreenHeight(Bitmap bitmap, int screenHeight) {
        if (bitmap == null || screenHeight <= 0 || bitmap.getHeight() == screenHeight) {
            return bitmap;
        }
        float scale = screenHeight / (float) bitmap.getHeight();
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), screenHeight, true);
    }
}
