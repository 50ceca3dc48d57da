/*
 * Handles broadcasts through a single receiver whose behavior is fixed by the kind chosen at
 * construction, with target holding the object each branch acts on. Kind 0 drives the control
 * center service: it stops the service when the feature preference is off, and otherwise opens or
 * closes the full-screen panel overlay and hides or shows the floating button. Kinds 1 to 4
 * refresh a clock's colors, a mobile data tile icon, or a frame image. Kind 5 pushes reloaded
 * effects and parallax sensitivities into a wallpaper renderer. Any other kind updates a
 * water-drop effect's bubble bitmap or border settings from intent extras. A branch's cast fails
 * if the target does not match its kind.
 */
package app.controlcenter.events;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.welrovan.controlcenter.ControlCenterPanel;
import com.liveeffectlib.blooba.WaterDropItem;
import com.weather.widget.LiuDigtalClock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import services.ControlCenterService;

import app.controlcenter.tiles.MobileDataTile;
import app.livewallpaper.EffectFactory;
import app.livewallpaper.WallpaperEffects;
import app.util5.AppUtils;
import app.wallpaper.GlWallpaperEngine;
import live.parallax.ParallaxRenderer;
import app.freestyle.adapter.BitmapHolder;
import app.toggle.FrameSwitcher;
import waterdrop.WaterDropEffect;

/**
 * Both fields are final, so an instance keeps one behavior and one target for as long as it is
 * registered.
 */
public final class ActionReceiver extends BroadcastReceiver {

    /**
     * Values 0 to 5 select a branch of onReceive, and every other value falls through to the
     * water-drop branch.
     */
    public final int kind;
    /**
     * Its type depends on kind: ControlCenterService for 0, LiuDigtalClock for 1, WeakReference of
     * MobileDataTile for 2, FrameSwitcher for 3 and 4, GlWallpaperEngine for 5, and
     * WaterDropEffect otherwise.
     */
    public final Object target;


    /**
     * The tile is held through a WeakReference, so a registered receiver does not keep it
     * reachable, and onReceive does nothing once the reference is cleared.
     */
    public ActionReceiver(MobileDataTile tile) {
        kind = 2;
        target = new WeakReference<>(tile);
    }

    /**
     * Nothing checks that target matches kind, so a mismatch shows up only as a ClassCastException
     * on the first broadcast.
     */
    public ActionReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        switch (kind)
        {
            case 0:
                final String action = intent.getAction();
                ControlCenterService service = (ControlCenterService) target;
                final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(service);
                // The default is false, so if the preference has never been written, any broadcast
                // to a kind 0 receiver shuts the service down.
                if (!preferences.getBoolean("pref_enable_control_center", false))
                {
                    // On O and later the service first leaves the foreground and drops its
                    // notification (stopForeground(true)), then stops itself.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        service.stopForeground(true);
                    service.stopSelf();
                } else {
                    // This manager is used later to remove the floating button and is passed to
                    // AnimatorCallback so it can detach the panel after the hide animation.
                    final WindowManager widgetManager = (WindowManager) service.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                    // Action names are prefixed with the app's package name, for example
                    // "<package>.service_open_control_center", so they are compared with the
                    // prefix included.
                    if (TextUtils.equals(action, service.getPackageName() +
                            ".service_open_control_center")) {
                        intent.getBooleanExtra("isBottom", false);
                        final WindowManager wm = (WindowManager) service.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        // Any earlier attachment of the panel is removed first, because adding a
                        // view that is already attached throws. A failure here, such as a panel
                        // that is null or not attached, is printed and ignored.
                        try {
                            wm.removeView(service.controlCenterPanel);
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                        ControlCenterPanel p = service.controlCenterPanel;
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        // Overlays need TYPE_APPLICATION_OVERLAY from O onward, and TYPE_PHONE is
                        // used on older releases.
                        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                                WindowManager.LayoutParams.TYPE_PHONE;
                        params.format = PixelFormat.TRANSPARENT;
                        params.width = WindowManager.LayoutParams.MATCH_PARENT;
                        params.height = WindowManager.LayoutParams.MATCH_PARENT;
                        params.x = 0;
                        params.y = 0;
                        // The MATCH_PARENT values are replaced by the real display size, which
                        // includes the system bar areas, for example 1080 by 2340 on such a
                        // screen.
                        Display display = wm.getDefaultDisplay();
                        Point size = new Point();
                        display.getRealSize(size);
                        params.width = size.x;
                        params.height = size.y;

                        // These flags let the window cover the whole screen, status bar area
                        // included, and extend past the normal layout limits.
                        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                                WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        params.gravity = Gravity.LEFT | Gravity.TOP;
                        // A new panel is built when none exists or when the service asked for a
                        // rebuild. The flag is then cleared so later opens reuse this panel.
                        if ((p == null) || service.recreatePanel) {
                            p = new ControlCenterPanel(service, true);
                            service.controlCenterPanel = p;
                            service.recreatePanel = false;
                        }
                        try {
                            // The panel is attached fully transparent. If addView throws,
                            // showPanel and event tracking are skipped.
                            p.setAlpha(0.f);
                            wm.addView(p, params);
                            p.showPanel();

                            app.util6.AppUtils.trackEvent(service.getApplicationContext(), "202006_enter_control_panel");
                        } catch (SecurityException e) {
                            e.printStackTrace();
                            Toast.makeText(service, "Permission denied! Permission needed: Draw over other apps",
                                    Toast.LENGTH_LONG).show();
                        } catch (WindowManager.BadTokenException exx) {
                            exx.printStackTrace();
                        }
                        try {
                            // Once the panel is open, the floating button is taken off the screen.
                            // Failure, for example when it is not attached, is printed and
                            // ignored.
                            widgetManager.removeView(service.controlCenterButton);
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    } else if (TextUtils.equals(action, service.getPackageName() +
                            ".service_close_control_center")) {
                        // The button is shown again before the hide animation starts, not after it
                        // ends.
                        service.showControlCenterButton();
                        try {
                            // The panel is hidden only when it reports isShowing. AnimatorCallback
                            // kind 0 removes it from the window when the animation ends or is
                            // cancelled. A null panel throws here, and the exception is caught
                            // below.
                            if(service.controlCenterPanel.isShowing) {
                                final Animator animator = service.controlCenterPanel.createHideAnimator();
                                animator.addListener(new AnimatorCallback(0, this, widgetManager));
                                service.controlCenterPanel.startAnimator(animator);
                            }
                        }catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (TextUtils.equals(action, service.getPackageName() +
                            ".hide_control_center_button")) {
                        try {
                            // Removing a button that is not attached throws, and the exception is
                            // ignored.
                            widgetManager.removeView(service.controlCenterButton);
                        } catch (Exception exc) {
                        }
                    } else if (TextUtils.equals(action, service.getPackageName() +
                            ".show_control_center_button")) {
                        service.showControlCenterButton();
                    }
                }
                break;
            case 1:
                intent.getAction();
                // The extra is matched case-sensitively against "Auto", "Dark" and "Light". Any
                // other value, or a missing extra, leaves the clock's color mode unchanged, but
                // the clock is still refreshed.
                String colorTheme = intent.getStringExtra("extra_color");
                boolean isAuto = false;
                boolean isDark = false;
                boolean isLight = false;
                if (TextUtils.equals("Auto", colorTheme)) {
                    isAuto = true;
                }
                if (TextUtils.equals("Dark", colorTheme)) {
                    isDark = true;
                }
                if (TextUtils.equals("Light", colorTheme)) {
                    isLight = true;
                }

                LiuDigtalClock clock = (LiuDigtalClock) target;
                // At most one of the three flags can be true, so a match turns one mode on and the
                // other two off. For example, "Dark" gives auto false, dark true and light false.
                if (isAuto || isDark || isLight) {
                    LiuDigtalClock.setAutoColor(clock, isAuto);
                    LiuDigtalClock.setDarkColor(clock, isDark);
                    LiuDigtalClock.setLightColor(clock, isLight);
                }

                clock.onWallpaperChange();
                break;
            case 2:
                // The tile may already have been garbage-collected, in which case the broadcast is
                // ignored.
                MobileDataTile tile = (MobileDataTile) ((WeakReference<?>) target).get();
                if (tile == null) break;
                boolean isOn = false;
                try {
                    // If the device reports no mobile network, getNetworkInfo returns null. The
                    // resulting exception is caught and the icon shows the off state.
                    isOn = tile.connectivityManager.getNetworkInfo(
                            ConnectivityManager.TYPE_MOBILE).isConnected();
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                // iconIds holds the off icon at index 0 and the connected icon at index 1.
                tile.icon.setImageResource(tile.iconIds[isOn ? 1 : 0]);
                break;
            case 3:
                FrameSwitcher switcher = (FrameSwitcher) target;
                // currentFrame supplies the index into frameIds for the image to show.
                int i = switcher.currentFrame();
                switcher.imageView.setImageResource(switcher.frameIds[i]);
                break;
            case 4:
                // Kind 4 does exactly what kind 3 does.
                switcher = (FrameSwitcher) target;
                i = switcher.currentFrame();
                switcher.imageView.setImageResource(switcher.frameIds[i]);
            break;
            case 5:
                final String actionr = intent.getAction();
                GlWallpaperEngine engine = (GlWallpaperEngine) target;
                // When the item list changes, the effects are reloaded from preferences, the
                // current sensitivities are reapplied, and the new list is handed to the renderer.
                if (TextUtils.equals(actionr, "action_changed_live_wallpaper_items")) {
                    // Without a renderer there is nothing to update, and the broadcast is ignored.
                    if (engine.renderer != null) {
                        String wallpaperName = AppUtils.getLiveWallpaperName(engine.context);
                        int wallpaperType = AppUtils.getPrefs(engine.context).getInt("pref_live_wallpaper_type", 0);
                        // The effect list is chosen by the stored wallpaper type (default 0) and
                        // the live wallpaper name.
                        ArrayList effects = WallpaperEffects.loadEffectsByType(engine.context, wallpaperType, wallpaperName);

                        // Both sensitivities default to 0.5 when they have never been saved.
                        float scaleX = AppUtils.getPrefs(engine.context).getFloat("parallax_wallpaper_sensitivity_x",
                                0.5f);
                        float scaleY = AppUtils.getPrefs(engine.context).getFloat("parallax_wallpaper_sensitivity_y",
                                0.5f);
                        // set sensitivity.
                        engine.renderer.parallaxSensitivityX = scaleX;
                        // Only the first ParallaxRenderer found among the renderer's current
                        // effects receives the scale. If there is none, only the renderer's own
                        // fields change.
                        ParallaxRenderer parallaxRenderer = null;
                        if (engine.renderer.effects != null) {
                            for(Object effectFactory: engine.renderer.effects) {
                                if(((EffectFactory) effectFactory).effect instanceof ParallaxRenderer) {
                                    parallaxRenderer = (ParallaxRenderer) ((EffectFactory) effectFactory).effect;
                                    break;
                                }
                            }
                        }

                        if (parallaxRenderer != null) {
                            parallaxRenderer.scaleX = scaleX;
                        }

                        engine.renderer.parallaxSensitivityY = scaleY;
                        if (engine.renderer.effects != null) {
                            for(Object effectFactory: engine.renderer.effects) {
                                if(((EffectFactory) effectFactory).effect instanceof ParallaxRenderer) {
                                    parallaxRenderer = (ParallaxRenderer) ((EffectFactory) effectFactory).effect;
                                    break;
                                }
                            }
                        }

                        if (parallaxRenderer != null) {
                            parallaxRenderer.scaleY = scaleY;
                        }

                        // The new items are swapped in on the GL thread, after the sensitivities
                        // are set.
                        engine.renderer.pendingItems = effects;
                        engine.renderer.itemsChanged = true;
                    }
                } else if (TextUtils.equals(actionr, "action_parallax_sensitivity_change")) {

                    if (engine.renderer != null) {
                        float scaleX = AppUtils.getPrefs(engine.context).getFloat("parallax_wallpaper_sensitivity_x",
                                0.5f);
                        float scaleY = AppUtils.getPrefs(engine.context).getFloat("parallax_wallpaper_sensitivity_y",
                                0.5f);
                        // set sensitivity.
                        engine.renderer.parallaxSensitivityX = scaleX;
                        ParallaxRenderer parallaxRenderer = null;
                        if (engine.renderer.effects != null) {
                            for(Object effectFactory: engine.renderer.effects) {
                                if(((EffectFactory) effectFactory).effect instanceof ParallaxRenderer) {
                                    parallaxRenderer = (ParallaxRenderer) ((EffectFactory) effectFactory).effect;
                                    break;
                                }
                            }
                        }

                        if (parallaxRenderer != null) {
                            parallaxRenderer.scaleX = scaleX;
                        }

                        engine.renderer.parallaxSensitivityY = scaleY;
                        if (engine.renderer.effects != null) {
                            for(Object effectFactory: engine.renderer.effects) {
                                if(((EffectFactory) effectFactory).effect instanceof ParallaxRenderer) {
                                    parallaxRenderer = (ParallaxRenderer) ((EffectFactory) effectFactory).effect;
                                    break;
                                }
                            }
                        }

                        if (parallaxRenderer != null) {
                            parallaxRenderer.scaleY = scaleY;
                        }

                    }
                }


                break;
            default:
                final String act = intent.getAction();
                // Any kind other than 0 to 5 treats the target as a WaterDropEffect.
                WaterDropEffect waterDropEffect = (WaterDropEffect) target;
                // "change_blooba" replaces the bubble image with the file at the "blooba_path"
                // extra, tinted when the item has bubble colors, and then scales it to the bubble
                // size.
                if (TextUtils.equals(act, "change_blooba")) {
                    if (intent.getStringExtra("blooba_path") != null) {
                        if (waterDropEffect.item != null && waterDropEffect.item.bubbleColors != null) {
                            Bitmap decodeFile = BitmapFactory.decodeFile(intent.getStringExtra("blooba_path"));
                            // If the file cannot be decoded, the method returns and the current
                            // bubble image is kept.
                            if (decodeFile == null) {
                                return;
                            }
                            Bitmap createBitmap = Bitmap.createBitmap(decodeFile.getWidth(), decodeFile.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(createBitmap);
                            Paint paint = new Paint();
                            // With one color, each pixel is multiplied by that color. For example,
                            // red 0xFFFF0000 turns white pixels red and leaves black pixels black.
                            if (waterDropEffect.item.bubbleColors.length == 1) {
                                paint.setColorFilter(new PorterDuffColorFilter(waterDropEffect.item.bubbleColors[0], PorterDuff.Mode.MULTIPLY));
                            } else {
                                // With two colors, a horizontal gradient runs from the first color
                                // at x=0 to the second at the image width, and is clamped outside
                                // that range.
                                paint.setShader(new LinearGradient(0.0f, 0.0f, decodeFile.getWidth(), 0.0f, waterDropEffect.item.bubbleColors[0], waterDropEffect.item.bubbleColors[1], Shader.TileMode.CLAMP));
                                canvas.drawRect(0.0f, 0.0f, decodeFile.getWidth(), decodeFile.getHeight(), paint);
                                paint.setShader(null);
                                // The image is then drawn with MULTIPLY over the gradient, so each
                                // pixel scales the gradient color beneath it.
                                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                            }
                            canvas.drawBitmap(decodeFile, 0.0f, 0.0f, paint);
                            waterDropEffect.bitmapHolder = new BitmapHolder(createBitmap);
                        } else {
                            // If the item has no colors, or there is no item at all, the decoded
                            // image is used untinted.
                            waterDropEffect.bitmapHolder = new BitmapHolder(BitmapFactory.decodeFile(intent.getStringExtra("blooba_path")));
                        }
                        // the new image is what later size changes scale from
                        waterDropEffect.sourceBitmap = waterDropEffect.bitmapHolder.bitmap;
                        if (waterDropEffect.item != null) {
                            // A bubble size of 0 is treated as unset, and 0.4 is written back into
                            // the item.
                            if (waterDropEffect.item.bubbleSize == 0.0) {
                                waterDropEffect.item.bubbleSize = 0.4;
                            }
                            // The bubble becomes a square whose side is the smaller view dimension
                            // times bubbleSize. For example, 1080 by 1920 at 0.4 gives 432 by 432.
                            // Scaling uses no filtering.
                            int min = (int) ((double)Math.min(waterDropEffect.width, waterDropEffect.height) * waterDropEffect.item.bubbleSize);
                            waterDropEffect.bitmapHolder.bitmap = Bitmap.createScaledBitmap(waterDropEffect.bitmapHolder.bitmap, min, min, false);
                        }
                    }
                } else if (TextUtils.equals(act, "change_border_path")) {
                    try {
                        // The "edit_config" extra holds a JSON object with an "effects" array.
                        // Each entry overwrites the same item, so the last entry wins. A missing
                        // key or a bad number throws, and the exception is caught below. Entries
                        // applied before the failure stay applied.
                        JSONArray jSONArray = new JSONObject(intent.getStringExtra("edit_config")).getJSONArray("effects");
                        for (int index = 0; index < jSONArray.length(); index++) {
                            JSONObject jSONObject = jSONArray.getJSONObject(index);
                            String quality = jSONObject.getString("quality");
                            // borderPath is split on semicolons, while orientation, compareType
                            // and bubbleColor are split on commas.
                            String[] borderPaths = jSONObject.getString("borderPath").split(";");
                            int dividePoint = jSONObject.getInt("dividePoint");
                            String divideType = jSONObject.getString("divideType");
                            int bgWidth = jSONObject.getInt("bgWidth");
                            int bgHeight = jSONObject.getInt("bgHeight");
                            String[] orientations = jSONObject.getString("orientation").split(",");
                            String[] compareTypes = jSONObject.getString("compareType").split(",");
                            String[] bubbleColorValues = jSONObject.getString("bubbleColor").split(",");
                            int[] bubbleColors = new int[bubbleColorValues.length];
                            // bubbleColor is a comma list of signed decimal ints, for example
                            // "-65536". An empty string splits into one empty element and becomes
                            // null, which leaves the bubble untinted. One or two values fill the
                            // array.
                            if (bubbleColorValues.length == 1) {
                                if (!TextUtils.equals(bubbleColorValues[0], "")) {
                                    bubbleColors[0] = Integer.parseInt(bubbleColorValues[0]);
                                } else {
                                    bubbleColors = null;
                                }
                            } else if (bubbleColorValues.length == 2) {
                                bubbleColors[0] = Integer.parseInt(bubbleColorValues[0]);
                                bubbleColors[1] = Integer.parseInt(bubbleColorValues[1]);
                            }
                            double bubbleSize = jSONObject.getDouble("bubbleSize");
                            double bubbleSpeed = jSONObject.getDouble("bubbleSpeed");
                            // JSON keys map onto differently named fields: dividePoint to
                            // splitPosition, divideType to splitAxis, bgWidth and bgHeight to
                            // pathWidth and pathHeight, compareType to borderSides, and
                            // bubbleSpeed to damping.
                            WaterDropItem waterDropItem = waterDropEffect.item;
                            waterDropItem.quality = quality;
                            waterDropItem.borderPaths = borderPaths;
                            waterDropItem.splitPosition = dividePoint;
                            waterDropItem.splitAxis = divideType;
                            waterDropItem.pathWidth = bgWidth;
                            waterDropItem.pathHeight = bgHeight;
                            waterDropItem.borderOrientations = orientations;
                            waterDropItem.borderSides = compareTypes;
                            waterDropItem.bubbleColors = bubbleColors;
                            waterDropItem.bubbleSize = bubbleSize;
                            waterDropItem.damping = bubbleSpeed;
                            // A short toast is shown once for each entry whose values were copied.
                            Toast.makeText(waterDropEffect.context, "设置成功", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }
}
