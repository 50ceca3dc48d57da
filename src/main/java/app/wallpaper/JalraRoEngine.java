/*
 * Draws live-wallpaper effects onto the wallpaper surface's Canvas from a dedicated render thread.
 * reloadItems turns the saved effect choice into a list of EffectFactory items. The surface
 * callbacks inform each effect and start the thread, which runs while surfaceReady is true, waits
 * on lock while resumed is false, and otherwise calls drawFrame repeatedly. The holder monitor is
 * held while a frame is drawn, while old items are released and during surface destruction. Video
 * items receive the surface holder directly and switch off canvas drawing through hasVideo;
 * visibility changes pause or resume the loop.
 */
package app.wallpaper;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import app.livewallpaper.EffectFactory;
import app.livewallpaper.JalraRo;
import app.livewallpaper.WallpaperEffects;
import app.util5.AppUtils;
import com.liveeffectlib.BackgroundItem;
import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.bezierclock.BezierClockItem;
import com.liveeffectlib.blooba.WaterDropItem;
import com.liveeffectlib.finger.FingerItem;
import com.liveeffectlib.footprint.FootPrintItem;
import com.liveeffectlib.gif.GifItem;
import com.liveeffectlib.newtoncradle.NewtonCradleItem;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.rgbLight.RGBLightItem;
import com.liveeffectlib.video.VideoItem;
import com.liveeffectlib.wallpaper.LiveWallpaperServices;
import com.weather.widget.ItemChangeReceiver;

import java.util.ArrayList;
import java.util.Iterator;

public final class JalraRoEngine extends WallpaperService.Engine implements Runnable {

    public final LiveWallpaperServices services;
    public Context context;
    public final SurfaceHolder holder;
    /**
     * Set in onSurfaceCreated and cleared in onSurfaceDestroyed; the render loop ends once it is
     * false.
     */
    public boolean surfaceReady;
    /**
     * Gate for the render loop, written under lock; the thread waits while it is false.
     */
    public boolean resumed;
    /**
     * True when the current list has at least one item. drawFrame draws nothing while it is false,
     * and reloadItems clears it during a swap.
     */
    public boolean hasItems;
    /**
     * True when a VideoItem is loaded. Canvas drawing and the surface clear in reloadItems are
     * then skipped.
     */
    public boolean hasVideo;
    public Canvas canvas;
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * Minimum time between frames in milliseconds; reloadItems may replace the default of 25.
     */
    public int frameIntervalMs = 25;
    /**
     * Zero only before the first frame, so that frame skips the delta measurement.
     */
    public long lastFrameTime;
    /**
     * Seconds between frames, measured at the end of drawFrame and handed to each effect on the
     * next frame; starts at 0.
     */
    public float frameDelta;
    public final Object lock = new Object();
    /**
     * List of EffectFactory entries; null after releaseItems until the next successful reload.
     */
    public ArrayList items;
    public Thread renderThread;
    public ItemChangeReceiver itemChangeReceiver;
    public final int[] touchOffset = new int[2];

    /**
     * Items load here, before onCreate and the surface callbacks, so those callbacks find a list
     * whenever the saved choice yields any effects.
     */
    public JalraRoEngine(LiveWallpaperServices liveWallpaperServices, Context context) {
        liveWallpaperServices.super();
        services = liveWallpaperServices;
        this.context = context;
        holder = getSurfaceHolder();
        reloadItems();
        LiveWallpaperServices.running = true;
    }

    /**
     * Draws one frame, then throttles. A factory not yet marked released first gets
     * onSurfaceCreated and onSurfaceChanged with the stored size, then is marked so this setup
     * runs once. After that its effect receives frameDelta and draws. While items is null or
     * either size is 0, only a cleared canvas is posted.
     */
    public final void drawFrame() {
        try {
            if (hasItems && !hasVideo) {
                synchronized (holder) {
                    SurfaceHolder surfaceHolder = holder;
                    Canvas lockedCanvas;
                    // Prefer a hardware canvas, falling back to a software one if that fails
                    locked: {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            try {
                                lockedCanvas = surfaceHolder.lockHardwareCanvas();
                                break locked;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        lockedCanvas = surfaceHolder.lockCanvas();
                    }
                    this.canvas = lockedCanvas;
                    // lockCanvas can return null; the frame is then skipped without an unlock.
                    if (lockedCanvas != null) {
                        // Clearing to transparent first stops the previous frame from showing
                        // wherever the effects do not paint.
                        lockedCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        try {
                            if (items != null && surfaceWidth != 0 && surfaceHeight != 0) {
                                Iterator it = items.iterator();
                                while (it.hasNext()) {
                                    EffectFactory effectFactory = (EffectFactory) it.next();
                                    if (!effectFactory.released) {
                                        int width = surfaceWidth;
                                        int height = surfaceHeight;
                                        JalraRo effect = effectFactory.effect;
                                        if (effect != null) {
                                            effect.onSurfaceCreated();
                                        }
                                        JalraRo effect2 = effectFactory.effect;
                                        if (effect2 != null) {
                                            effect2.onSurfaceChanged(width, height);
                                        }
                                        effectFactory.released = true;
                                    }
                                    float delta = frameDelta;
                                    JalraRo effect3 = effectFactory.effect;
                                    if (effect3 != null) {
                                        effect3.frameDelta = delta;
                                    }
                                    Canvas frameCanvas = this.canvas;
                                    if (effect3 != null) {
                                        effect3.draw(frameCanvas);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Still reached when an effect throws, since the catch above only logs, so
                        // the locked canvas is released and posted.
                        holder.unlockCanvasAndPost(this.canvas);
                    }
                }
            }
            // Example with the default 25 ms interval: if 10 ms passed since the last frame, the
            // thread sleeps 15 ms, remeasures about 25 ms, and stores a frameDelta near 0.025 s.
            // Slower frames are not delayed, and their full length becomes the delta.
            long currentTimeMillis = lastFrameTime;
            if (currentTimeMillis != 0) {
                currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                long interval = frameIntervalMs;
                // Throttle to the frame interval
                if (currentTimeMillis < interval) {
                    try {
                        Thread.sleep(interval - currentTimeMillis);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Remeasured after sleeping because the sleep may run longer than asked, or
                    // end early on interrupt.
                    currentTimeMillis = System.currentTimeMillis() - lastFrameTime;
                }
                frameDelta = currentTimeMillis / 1000.0f;
            }
            lastFrameTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only gates the next frame; a frame already inside drawFrame runs to completion.
     */
    public final void pauseRenderLoop() {
        synchronized (lock) {
            resumed = false;
        }
    }

    /**
     * Does nothing when the loop is already resumed or no items are loaded, so resuming does not
     * wake the thread for an empty list.
     */
    public final void resumeRenderLoop() {
        if (!resumed && hasItems) {
            synchronized (lock) {
                resumed = true;
                lock.notifyAll();
            }
        }
    }

    /**
     * Releases each effect and nulls it in its factory, then clears and drops the list, so later
     * loops see items as null.
     */
    public final void releaseItems() {
        ArrayList arrayList = items;
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                EffectFactory effectFactory = (EffectFactory) it.next();
                JalraRo effect = effectFactory.effect;
                if (effect != null) {
                    effect.release();
                    effectFactory.effect = null;
                }
            }
            items.clear();
            items = null;
        }
    }

    /**
     * Unlike resumeRenderLoop, this ignores hasItems. onSurfaceDestroyed uses it to release a
     * thread blocked in wait, so the thread can see surfaceReady false and leave run after at most
     * one more drawFrame call.
     */
    public final void wakeRenderLoop() {
        if (!resumed) {
            synchronized (lock) {
                resumed = true;
                lock.notifyAll();
            }
        }
    }

    /**
     * Rebuilds items from the saved preferences. The custom-video name yields a single VideoItem
     * carrying the saved file path; any other name loads the effects for the saved type. An empty
     * result returns at once and keeps the current items.
     */
    public final void reloadItems() {
        ArrayList effects;
        String appName = AppUtils.getLiveWallpaperName(context);
        int type = AppUtils.getPrefs(context).getInt("pref_live_wallpaper_type", 0);
        if (TextUtils.equals("custom_video_wallpaper", appName)) {
            effects = new ArrayList();
            VideoItem videoItem = new VideoItem(appName);
            videoItem.setFilePaths(new String[]{AppUtils.getPrefs(context).getString("pref_custom_video_wallpaper_path", "")});
            effects.add(videoItem);
        } else {
            effects = WallpaperEffects.loadEffectsByType(context, type, appName);
        }
        if (effects.isEmpty()) {
            return;
        }
        // Cleared first so drawFrame skips drawing while the list is being replaced.
        hasItems = false;
        // Skipped when the surface is not ready or the current items include video, because canvas
        // drawing is already off in that case.
        if (surfaceReady && !hasVideo) {
            // Clear whatever the previous effects left on the surface
            synchronized (holder) {
                try {
                    SurfaceHolder surfaceHolder = holder;
                    Canvas lockedCanvas;
                    locked: {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            try {
                                lockedCanvas = surfaceHolder.lockHardwareCanvas();
                                break locked;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        lockedCanvas = surfaceHolder.lockCanvas();
                    }
                    this.canvas = lockedCanvas;
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    this.holder.unlockCanvasAndPost(this.canvas);
                } catch (Exception ignored) {}
            }
            // Paused so the thread waits during the swap; resumeRenderLoop at the end restarts it
            // if the new list is not empty.
            pauseRenderLoop();
        }
        // Releasing under the holder monitor stops the render thread from drawing with effects
        // that are being released.
        synchronized (holder) {
            releaseItems();
            items = new ArrayList();
        }
        hasVideo = false;
        Iterator it = effects.iterator();
        while (it.hasNext()) {
            JalraRoItem jalraRoItem = (JalraRoItem) it.next();
            EffectFactory effectFactory;
            // Each known item class maps to its own EffectFactory kind code; items of any other
            // class are dropped.
            if (jalraRoItem instanceof RGBLightItem) {
                effectFactory = new EffectFactory(context, 2, jalraRoItem);
            } else if (jalraRoItem instanceof BreathLightItem) {
                effectFactory = new EffectFactory(context, 3, jalraRoItem);
            } else if (jalraRoItem instanceof WaterDropItem) {
                effectFactory = new EffectFactory(context, 4, jalraRoItem);
            } else if (jalraRoItem instanceof BezierClockItem) {
                effectFactory = new EffectFactory(context, 5, jalraRoItem);
            } else if (jalraRoItem instanceof FootPrintItem) {
                effectFactory = new EffectFactory(context, 6, jalraRoItem);
            } else if (jalraRoItem instanceof NewtonCradleItem) {
                effectFactory = new EffectFactory(context, 7, jalraRoItem);
            } else if (jalraRoItem instanceof GifItem) {
                effectFactory = new EffectFactory(context, 8, jalraRoItem);
            } else if (jalraRoItem instanceof BackgroundItem) {
                effectFactory = new EffectFactory(context, 9, jalraRoItem);
            } else if (jalraRoItem instanceof FingerItem) {
                effectFactory = new EffectFactory(context, 10, jalraRoItem);
            } else if (jalraRoItem instanceof VideoItem) {
                // A video effect is handed the engine's surface holder directly, and hasVideo
                // turns off canvas drawing for the whole list.
                hasVideo = true;
                effectFactory = new EffectFactory(context, 12, jalraRoItem);
                SurfaceHolder surfaceHolder = getSurfaceHolder();
                JalraRo videoEffect = effectFactory.effect;
                if (videoEffect != null) {
                    videoEffect.setSurfaceHolder(surfaceHolder);
                }
            } else {
                effectFactory = null;
            }
            if (effectFactory != null) {
                items.add(effectFactory);
            }
        }
        // The largest durationSeconds sets the frame interval to 1000 / value ms: 40 gives 25 ms,
        // and 30 gives (int) 33.3 = 33 ms. When every value is 0 or less, the previous interval
        // stays.
        Iterator durationIterator = items.iterator();
        int maxDuration = 0;
        while (durationIterator.hasNext()) {
            EffectFactory effectFactory = (EffectFactory) durationIterator.next();
            int duration = effectFactory.durationSeconds;
            if (duration > maxDuration) {
                maxDuration = duration;
            }
        }
        if (maxDuration > 0) {
            frameIntervalMs = (int) (1000.0f / maxDuration);
        }
        // The thread is woken only when at least one factory was built.
        hasItems = items.size() > 0;
        if (hasItems) {
            resumeRenderLoop();
        }
    }

    @Override
    public final void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // A failed registration is only logged; onDestroy likewise catches a failing unregister.
        itemChangeReceiver = new ItemChangeReceiver(this, 7);
        IntentFilter intentFilter = new IntentFilter("action_changed_live_wallpaper_items");
        try {
            ContextCompat.registerReceiver(context, itemChangeReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // Releases the effects and clears the static running flag set in the constructor.
        super.onDestroy();
        try {
            context.unregisterReceiver(itemChangeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        releaseItems();
        context = null;
        LiveWallpaperServices.running = false;
    }

    @Override
    public final void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Each effect gets the new size and its factory is marked released, so drawFrame does not
        // repeat the setup. The stored size matters because drawFrame skips all items while either
        // side is 0.
        super.onSurfaceChanged(surfaceHolder, format, width, height);
        if (items != null) {
            for (EffectFactory effectFactory : (ArrayList<EffectFactory>) items) {
                JalraRo effect = effectFactory.effect;
                if (effect != null) {
                    effect.onSurfaceChanged(width, height);
                }
                effectFactory.released = true;
            }
        }
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public final void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        // Each effect gets the holder and onSurfaceCreated before the thread starts.
        super.onSurfaceCreated(surfaceHolder);
        if (items != null) {
            for (EffectFactory effectFactory : (ArrayList<EffectFactory>) items) {
                JalraRo effect = effectFactory.effect;
                if (effect != null) {
                    effect.setSurfaceHolder(surfaceHolder);
                }
                JalraRo effect2 = effectFactory.effect;
                if (effect2 != null) {
                    effect2.onSurfaceCreated();
                }
            }
        }
        // Must be set before the thread starts, because run returns at once while it is false.
        surfaceReady = true;
        // A thread still running from an earlier surface is kept; run clears the field when it
        // ends.
        if (renderThread == null) {
            this.renderThread = new Thread(this);
            renderThread.start();
        }
        renderThread.getName();
    }

    @Override
    public final void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Effects are told first. Then surfaceReady is cleared and the loop woken, so the thread
        // can leave run.
        super.onSurfaceDestroyed(surfaceHolder);
        if (items != null) {
            for (EffectFactory effectFactory : (ArrayList<EffectFactory>) items) {
                JalraRo effect = effectFactory.effect;
                if (effect != null) {
                    effect.onSurfaceDestroyed();
                }
            }
        }
        surfaceReady = false;
        wakeRenderLoop();
        // Waits until a frame that is being drawn has finished
        synchronized (holder) {}
    }

    /**
     * Each effect receives the event along with the shared two-element offset array.
     */
    @Override
    public final void onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
        if (items != null) {
            for (EffectFactory effectFactory : (ArrayList<EffectFactory>) items) {
                int[] offset = touchOffset;
                JalraRo effect = effectFactory.effect;
                if (effect != null) {
                    effect.onTouch(motionEvent, offset);
                }
            }
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        final Context servicesContext = services;
        final Context applicationContext = servicesContext.getApplicationContext();
        AppUtils.getLiveWallpaperName(servicesContext.getApplicationContext());
        AppUtils.updateLastUsingTime(applicationContext);
        // When shown, effects get onVisible before the loop resumes. When hidden, the loop is
        // paused before effects get onInvisible, so no new frame starts after they are told they
        // are hidden.
        if (visible) {
            if (items != null) {
                for (EffectFactory effectFactory : (ArrayList<EffectFactory>) items) {
                    JalraRo effect = effectFactory.effect;
                    if (effect != null) {
                        effect.onVisible();
                    }
                }
            }
            resumeRenderLoop();
        } else {
            pauseRenderLoop();
            if (items != null) {
                for (EffectFactory effectFactory2 : (ArrayList<EffectFactory>) items) {
                    JalraRo effect2 = effectFactory2.effect;
                    if (effect2 != null) {
                        effect2.onInvisible();
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        // The outer condition is checked only between frames, so a frame in progress finishes
        // before the thread ends.
        while (surfaceReady) {
            // Waiting repeats until resumed is true, including after an interrupt, which is only
            // logged.
            while (!resumed) {
                synchronized (lock) {
                    try {
                        lock.notify();
                        if (!resumed) {
                            lock.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            drawFrame();
        }
        renderThread.getName();
        // Cleared so the next onSurfaceCreated starts a new thread.
        renderThread = null;
    }
}
