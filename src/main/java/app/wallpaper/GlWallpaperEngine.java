/*
 * Runs live-wallpaper effects through an OpenGL renderer inside a wallpaper engine. onCreate
 * builds glView and loads the effect list for the saved wallpaper type. It copies the saved
 * parallax sensitivities onto the renderer and its first ParallaxRenderer, attaches the renderer,
 * and registers one receiver for two settings broadcasts. Touch and visibility events go to every
 * effect the renderer holds; once a renderer is attached, visibility also pauses or resumes
 * glView. onDestroy undoes onCreate, and the static running flag on GlLiveWallpaperServices is
 * true from onCreate until onDestroy.
 */
package app.wallpaper;

import android.content.Context;
import android.content.IntentFilter;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import app.controlcenter.events.ActionReceiver;
import app.livewallpaper.EffectFactory;
import app.livewallpaper.EffectRenderer;
import app.livewallpaper.JalraRo;
import app.livewallpaper.WallpaperEffects;
import app.util5.AppUtils;
import com.liveeffectlib.base.GLWallpaperService;
import com.liveeffectlib.wallpaper.GlLiveWallpaperServices;
import live.parallax.ParallaxRenderer;

import java.util.ArrayList;
import java.util.Iterator;

public final class GlWallpaperEngine extends WallpaperService.Engine {

    /**
     * Becomes true only after setRenderer. Until then, visibility changes do not pause or resume
     * glView.
     */
    public boolean rendererAttached = false;
    /**
     * Passed unchanged to every effect's onTouch.
     */
    public final int[] touchOffset = new int[2];
    public final GLWallpaperService wallpaperService;
    public final GlLiveWallpaperServices services;
    public FireflyParticle glView;
    public EffectRenderer renderer;
    public ActionReceiver settingsReceiver;
    public Context context;

    /**
     * Both service fields hold the same object under its two types. The context is used for
     * preferences, for the renderer and for registering the receiver.
     */
    public GlWallpaperEngine(GlLiveWallpaperServices glLiveWallpaperServices, Context context) {
        glLiveWallpaperServices.super();
        services = glLiveWallpaperServices;
        wallpaperService = glLiveWallpaperServices;
        this.context = context;
    }

    /**
     * Chains to the platform onCreate before building glView, and asks glView to keep its EGL
     * context while paused.
     */
    public final void createGlView(SurfaceHolder holder) {
        super.onCreate(holder);
        glView = new FireflyParticle(this, wallpaperService);
        glView.setPreserveEGLContextOnPause(true);
    }

    /**
     * Chains to the platform onDestroy first, then releases glView.
     */
    public final void destroyGlView() {
        super.onDestroy();
        glView.release();
    }

    /**
     * Called last from onVisibilityChanged, after every effect has been told, so the effects learn
     * of the change before glView pauses or resumes.
     */
    public final void applyVisibility(boolean visible) {
        if (rendererAttached) {
            if (visible) {
                glView.onResume();
            } else {
                glView.onPause();
            }
        }
        super.onVisibilityChanged(visible);
    }

    @Override
    public final void onCreate(SurfaceHolder surfaceHolder) {
        createGlView(surfaceHolder);
        // Both guards throw IllegalStateException if a renderer is already attached, so the client
        // version and config chooser are only set before setRenderer.
        if (rendererAttached)
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        glView.setEGLContextClientVersion(2);
        if (rendererAttached)
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        renderer = new EffectRenderer(context);
        String ownPackageName = AppUtils.getLiveWallpaperName(context);
        // When a preference is missing, the type falls back to 0 and each sensitivity falls back
        // to 0.5.
        int type = AppUtils.getPrefs(context).getInt("pref_live_wallpaper_type", 0);
        ArrayList effects = WallpaperEffects.loadEffectsByType(context, type, ownPackageName);
        float sensitivityX = AppUtils.getPrefs(context).getFloat("parallax_wallpaper_sensitivity_x", 0.5f);
        float sensitivityY = AppUtils.getPrefs(context).getFloat("parallax_wallpaper_sensitivity_y", 0.5f);
        EffectRenderer effectRenderer = renderer;
        effectRenderer.parallaxSensitivityX = sensitivityX;
        // Searches the renderer's effects list as it stands now, before the loaded effects are
        // handed over further down.
        final ArrayList arrayList = effectRenderer.effects;
        ParallaxRenderer parallaxX = null;
        if (arrayList != null) {
            final Iterator it = arrayList.iterator();
            // Find the first effect that is a parallax renderer
            while (true) {
                if (!it.hasNext()) break;
                // The else branch resets the candidate, so the loop ends with null when no entry
                // is a ParallaxRenderer.
                final JalraRo effect = ((EffectFactory) it.next()).effect;
                if (effect instanceof ParallaxRenderer) {
                    parallaxX = (ParallaxRenderer) effect;
                } else {
                    parallaxX = null;
                }
                if (parallaxX != null) break;
            }
        }
        if (parallaxX != null) parallaxX.scaleX = sensitivityX;
        EffectRenderer effectRenderer2 = renderer;
        effectRenderer2.parallaxSensitivityY = sensitivityY;
        final ArrayList arrayList2 = effectRenderer2.effects;
        ParallaxRenderer parallaxY = null;
        if (arrayList2 != null) {
            // Same search as above, so scaleY lands on the same first ParallaxRenderer that
            // received scaleX.
            for (final EffectFactory effectFactory : (ArrayList<EffectFactory>) arrayList2) {
                final JalraRo effect = effectFactory.effect;
                if (effect instanceof ParallaxRenderer) {
                    parallaxY = (ParallaxRenderer) effect;
                } else {
                    parallaxY = null;
                }
                if (parallaxY != null) break;
            }
        }
        if (parallaxY != null) parallaxY.scaleY = sensitivityY;
        EffectRenderer effectRenderer3;
        effectRenderer3 = renderer;
        // The loaded effects are stored as pending with itemsChanged set, rather than written into
        // the renderer's effects list directly.
        effectRenderer3.pendingItems = effects;
        effectRenderer3.itemsChanged = true;
        glView.setRenderer(effectRenderer3);
        // Set only after setRenderer returns, which lets applyVisibility start pausing and
        // resuming glView.
        rendererAttached = true;
        settingsReceiver = new ActionReceiver(this, 5);
        IntentFilter intentFilter = new IntentFilter("action_changed_live_wallpaper_items");
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out. The same receiver object is
        // registered for both actions, so the single unregisterReceiver in onDestroy removes both
        // filters.
        ContextCompat.registerReceiver(context, settingsReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        IntentFilter intentFilter2 = new IntentFilter("action_parallax_sensitivity_change");
        ContextCompat.registerReceiver(context, settingsReceiver, intentFilter2, ContextCompat.RECEIVER_NOT_EXPORTED);
        GlLiveWallpaperServices.running = true;
    }

    @Override
    public final void onDestroy() {
        // Tears down in this order: platform onDestroy and glView release, then the receiver, then
        // the renderer. Nulling renderer lets the null checks in the touch and visibility handlers
        // skip work after destruction.
        destroyGlView();
        context.unregisterReceiver(settingsReceiver);
        renderer.release();
        renderer = null;
        context = null;
        GlLiveWallpaperServices.running = false;
    }

    @Override
    public final void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        // glView is told before the platform handler runs.
        glView.surfaceDestroyed(surfaceHolder);
        super.onSurfaceDestroyed(surfaceHolder);
    }

    @Override
    public final void onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
        final EffectRenderer effectRenderer = renderer;
        // Null once onDestroy has run.
        if (effectRenderer != null) {
            final int[] touchOffset = this.touchOffset;
            final ArrayList arrayList = effectRenderer.effects;
            if (arrayList != null) {
                for (final EffectFactory effectFactory : (ArrayList<EffectFactory>) arrayList) {
                    final JalraRo effect = effectFactory.effect;
                    if (effect != null) {
                        effect.onTouch(motionEvent, touchOffset);
                    }
                }
            }
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        final Context servicesContext = services;
        final Context applicationContext = servicesContext.getApplicationContext();
        AppUtils.getLiveWallpaperName(servicesContext.getApplicationContext());
        // Records the use time against the application context on every visibility change.
        AppUtils.updateLastUsingTime(applicationContext);
        EffectRenderer effectRenderer = renderer;
        if (effectRenderer != null) {
            // When shown, each effect gets onVisible, lastDrawTime is set to now, then each effect
            // gets onResume. When hidden, each effect gets onPause, then each gets onInvisible.
            if (visible) {
                final ArrayList arrayList = effectRenderer.effects;
                if (arrayList != null) {
                    for (final EffectFactory effectFactory : (ArrayList<EffectFactory>) arrayList) {
                        final JalraRo effect = effectFactory.effect;
                        if (effect != null) {
                            effect.onVisible();
                        }
                    }
                }
                EffectRenderer effectRenderer2 = renderer;
                ArrayList arrayList2 = renderer.effects;
                effectRenderer2.lastDrawTime = System.currentTimeMillis();
                if (arrayList2 != null) {
                    for (final EffectFactory effectFactory2 : (ArrayList<EffectFactory>) arrayList2) {
                        final JalraRo effect2 = effectFactory2.effect;
                        if (effect2 != null) {
                            effect2.onResume();
                        }
                    }
                }
            } else {
                final ArrayList arrayList3 = effectRenderer.effects;
                if (arrayList3 != null) {
                    for (final EffectFactory effectFactory3 : (ArrayList<EffectFactory>) arrayList3) {
                        final JalraRo effect3 = effectFactory3.effect;
                        if (effect3 != null) {
                            effect3.onPause();
                        }
                    }
                }
                ArrayList arrayList4 = renderer.effects;
                if (arrayList4 != null) {
                    for (final EffectFactory effectFactory4 : (ArrayList<EffectFactory>) arrayList4) {
                        final JalraRo effect4 = effectFactory4.effect;
                        if (effect4 != null) {
                            effect4.onInvisible();
                        }
                    }
                }
            }
        }
        // glView pauses or resumes after the effects, and the platform handler runs last.
        applyVisibility(visible);
    }
}
