/*
 * Paints a blurred slice of the wallpaper, or a flat tint, behind one UI element, with the style
 * chosen by an integer mode. The constructor registers for preference changes and calls
 * updateFromPreferences, which sets the blur flag for this mode, the overlay color and the
 * transfer modes. onSharedPreferenceChanged and onWallpaperChanged later patch or rebuild that
 * state and trigger a redraw. draw reads the shared BlurManager's cached blur, or its source
 * bitmap when there is no cache. It shifts that bitmap by offset, extraOffset and screenOffsetY,
 * which onOffsetChanged and the scroll listeners keep current, so the wallpaper lines up with the
 * element's place on screen.
 */
package blur;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import app.core.FeatureFlags;

public final class BlurDrawable2 extends Drawable implements SharedPreferences.OnSharedPreferenceChangeListener, WallpaperListener {
    /**
     * Selects the element style; updateFromPreferences and draw branch on values 1 to 7, and any
     * other value gets no mode-specific setup and always takes the plain tint path in draw.
     */
    public final int mode;

    public final BlurManager manager;
    public Context context;
    public final SharedPreferences prefs;

    /**
     * Created only when FeatureFlags.SUPPORTS_BLUR_SCRIPT is set and RenderScript creation
     * succeeds; otherwise it stays null, which onWallpaperChanged checks before use.
     */
    public ScriptIntrinsicBlur blurScript;
    public final float radius;

    /**
     * Horizontal wallpaper offset set by onOffsetChanged; draw subtracts it, together with
     * extraOffset, from the bitmap's x position.
     */
    public float offset;
    /**
     * The element's on-screen y, written by the scroll listeners; draw shifts the bitmap up by
     * this amount.
     */
    public float screenOffsetY;
    public float extraOffset;

    public final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF clipRect = new RectF();
    public final Path clipPath = new Path();
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint blendPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Cleared by setAlpha for any alpha other than 255, which makes draw return without painting
     * anything.
     */
    public boolean visible = true;
    public final int alpha = 255;
    public final Rect insets = new Rect();
    /**
     * updateFromPreferences keeps lastDarkMode equal to darkMode; onSharedPreferenceChanged
     * compares the two before it applies a dark mode change.
     */
    public boolean darkMode;
    public boolean lastDarkMode;
    public boolean dockBlurEnabled;
    public boolean widgetBlurEnabled;
    public boolean searchBlurEnabled;
    public boolean folderBlurEnabled;
    /**
     * Tint colors for the fallback path in draw and for mode 6's overlay; several modes overwrite
     * them in updateFromPreferences.
     */
    public int lightColor = 0x33FFFFFF;
    public int darkColor = 0x50000000;

    public BlurDrawable2(BlurManager blurManager, float radius, int mode) {
        this.manager = blurManager;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(blurManager.context);
        try {
            // A registration failure is swallowed, and the drawable then still draws but no longer
            // follows preference changes.
            this.prefs.registerOnSharedPreferenceChangeListener(this);
        } catch (Exception unused) {
        }
        // mode must be assigned before updateFromPreferences runs, because its switch reads it.
        this.mode = mode;
        updateFromPreferences();
        this.radius = radius;
        final BlurManager manager = this.manager;

        try {
            // Any exception leaves blurScript null instead of failing construction; the script
            // radius comes from the manager, while the radius argument is the corner radius that
            // draw passes to buildRoundedPath.
            if (FeatureFlags.SUPPORTS_BLUR_SCRIPT) {
                RenderScript renderScript = RenderScript.create(manager.context);
                this.blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                this.blurScript.setRadius((float) manager.blurRadius);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Rebuilds all preference-derived state from scratch: the four blur flags return to their
     * defaults, only the flag for this mode is read, and then the overlay color and transfer modes
     * are set. Example: in mode 3 only widgetBlurEnabled is read and dockBlurEnabled stays false,
     * which is harmless because draw checks only the flag that matches the mode.
     */
    public final void updateFromPreferences() {
        dockBlurEnabled = false;
        widgetBlurEnabled = true;
        searchBlurEnabled = false;
        folderBlurEnabled = false;
        // Without preferences the mode switch and the dark mode lookup are both skipped, so only
        // this default overlay color and the transfer modes are applied.
        if (prefs == null) {
            overlayPaint.setColor(0x3EFFFFFF);
        } else {
            darkMode = false;
            lastDarkMode = false;
            switch (this.mode) {
                case 1:
                    darkMode = false;
                    dockBlurEnabled = prefs.getBoolean(PrefKeys.PREFERENCE_BLUR_DOCK, true);
                    break;
                case 2:
                    lightColor = 0x63B3B3B3;
                    overlayPaint.setColor(0x63B3B3B3);

                    folderBlurEnabled = prefs.getBoolean(PrefKeys.PREFERENCE_BLUR_FOLDER, false);
                    break;
                case 3:
                    darkMode = false;
                    lightColor = 0x5AFFFFFF;
                    overlayPaint.setColor(0x5AFFFFFF);

                    widgetBlurEnabled = prefs.getBoolean(PrefKeys.PREFERENCE_BLUR_WIDGET, true);
                    break;
                case 4:
                    darkMode = false;
                    // darkMode was cleared just above, so both branches pick 0x55EEEEEE; this mode
                    // gets a dark overlay only from the dark mode block at the end.
                    overlayPaint.setColor(manager.isLiveWallpaper() ?
                            (darkMode ? darkColor : 0x55EEEEEE) :
                            (darkMode ? 0xBB222222 : 0x55EEEEEE)
                    );
                    searchBlurEnabled = prefs.getBoolean(PrefKeys.PREFERENCE_BLUR_SEARCH, true);
                    break;
                case 5:
                    darkMode = false;
                    lightColor = 0x59FFFFFF;
                    overlayPaint.setColor(0x59FFFFFF);
                    break;
                case 6:
                    // Modes 6 and 7 replace darkColor, which changes both the dark overlay set at
                    // the end and the tint that draw uses.
                    darkColor = 0x60000000;
                    lightColor = 0x2EFFFFFF;
                    overlayPaint.setColor(0x2EFFFFFF);
                    break;
                case 7:
                    darkColor = 0x60000000;
                    lightColor = 0x2EFFFFFF;
                    // Mode 7 keeps a dark overlay color even in light mode, while lightColor still
                    // feeds the tint path in draw.
                    overlayPaint.setColor(0x40000000);
                    break;
            }
        }
        // Transfer modes are set on every call, so the overlay goes back to SCREEN unless the
        // dark mode preference is on.
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        // SRC_IN keeps bitmap pixels only where the canvas already has coverage, so draw paints
        // the background shape first and the wallpaper takes on that shape, rounded corners
        // included.
        this.bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        this.blendPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        if (prefs != null) {
            darkMode = prefs.getBoolean(PrefKeys.PREFERENCE_DARK_MODE, false);
            lastDarkMode = darkMode;
            // Dark mode switches the overlay to OVERLAY blending, with a faint color for mode 4
            // and darkColor for every other mode.
            if (darkMode) {
                overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
                overlayPaint.setColor(mode == 4 ? 0x0D000000 : darkColor);
            }
        }
    }

    /**
     * Builds a rounded rectangle into clipPath that is narrowed by the left plus right insets and
     * centered on the original rectangle; the top and bottom are not inset. Example: a rectF 100
     * wide with insets 10 and 20 gives width 70 and left = 0 - (70 - 100) / 2 = 15, so the path
     * spans 15 to 85. Each corner is a quadratic curve whose control point sits on the sharp
     * corner.
     */
    public final void buildRoundedPath(RectF rectF, float cornerRadius) {
        // clipPath is shared and rebuilt on every draw, so the previous outline must be cleared
        // first.
        this.clipPath.reset();
        float width = (rectF.width() - ((float) insets.left)) - ((float) insets.right);
        float left = rectF.left - ((width - rectF.width()) / 2.0f);
        float right = width + left;
        float top = rectF.top;
        float bottom = rectF.bottom;
        float leftInner = left + cornerRadius;
        float topInner = top + cornerRadius;
        this.clipPath.moveTo(left, topInner);
        this.clipPath.quadTo(left, top, leftInner, top);
        float rightInner = right - cornerRadius;
        this.clipPath.lineTo(rightInner, top);
        this.clipPath.quadTo(right, top, right, topInner);
        float bottomInner = bottom - cornerRadius;
        this.clipPath.lineTo(right, bottomInner);
        this.clipPath.quadTo(right, bottom, rightInner, bottom);
        this.clipPath.lineTo(leftInner, bottom);
        this.clipPath.quadTo(left, bottom, left, bottomInner);
        this.clipPath.close();
    }

    @Override
    public final void draw(Canvas canvas) {
        // An alpha below 255 hides the drawable completely rather than fading it.
        if (!this.visible) {
            return;
        }

        BlurManager blurManager = manager;
        Bitmap bitmap = blurManager.cachedBlur;
        // With no blurred cache, the raw source bitmap is drawn instead, unblurred.
        if (bitmap == null) {
            bitmap = blurManager.sourceBitmap;
        }
        boolean hasBitmap = bitmap != null;
        boolean isLiveWallpaper = blurManager.isLiveWallpaper();
        Paint paint = this.fillPaint;
        float radius = this.radius;

        // The wallpaper is drawn only for a static wallpaper, when a bitmap exists, and when this
        // mode's preference is on; modes 6 and 7 need no preference. Every other case falls
        // through to the plain tint at the end.
        if (!isLiveWallpaper && hasBitmap && (
                mode == 1 && dockBlurEnabled ||
                        mode == 2 && folderBlurEnabled ||
                        mode == 3 && widgetBlurEnabled ||
                        mode == 4 && searchBlurEnabled ||
                        mode == 6 ||
                        mode == 7
        )) {
            // Negating the offsets moves the full-screen bitmap so that the pixel under the
            // element's top-left corner lands at the drawable's origin. Example: an element at
            // screen y 300 draws the bitmap at y -300, so wallpaper row 300 sits at its top.
            float offsetX = -this.offset;
            float offsetY = -this.screenOffsetY;
            offsetX -= this.extraOffset;
            this.clipRect.isEmpty();
            RectF rectF = this.clipRect;
            rectF.set(0.0f, 0.0f, (float) getBounds().width(), (float) getBounds().height());
            // Mode 4 draws no background shape, so under SRC_IN its bitmap shows only where the
            // canvas already holds content.
            if (mode != 4) {
                if (radius > 0.0f) {
                    buildRoundedPath(this.clipRect, radius);
                    canvas.drawPath(this.clipPath, this.backgroundPaint);
                } else {
                    canvas.drawRect(this.clipRect, this.backgroundPaint);
                }
            }
            canvas.drawBitmap(bitmap, offsetX, offsetY, this.bitmapPaint);

            // An overlay color of 0 skips the tint layer entirely.
            if (overlayPaint.getColor() != 0) {
                // Mode 6 tints with fillPaint in plain source-over drawing, using darkColor or
                // lightColor, instead of overlayPaint with its SCREEN or OVERLAY blending.
                if (mode == 6) {
                    paint.setColor(darkMode ? darkColor : lightColor);
                } else {
                    paint = overlayPaint;
                }

                if (radius > 0.0f) {
                    buildRoundedPath(this.clipRect, radius);
                    canvas.drawPath(this.clipPath, paint);
                } else {
                    canvas.drawRect(this.clipRect, paint);
                }
            }
            return;
        }

        this.clipRect.isEmpty();
        this.clipRect.set(0.0f, 0.0f, (float) getBounds().width(), (float) getBounds().height());

        // Fallback flat tint with no wallpaper, used for a live wallpaper, a missing bitmap, a
        // disabled mode preference, or a mode outside the listed cases.
        paint.setColor(darkMode ? darkColor : lightColor);

        if (radius > 0.0f) {
            buildRoundedPath(this.clipRect, radius);
            canvas.drawPath(this.clipPath, paint);
        } else {
            canvas.drawRect(this.clipRect, paint);
        }
    }

    @Override
    public final void setAlpha(int i) {
        this.visible = i == 255;
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since the drawable blends partly transparent colors.
        return -3;
    }

    @Override
    public final int getAlpha() {
        // Always 255, because alpha is final and setAlpha only toggles visible.
        return this.alpha;
    }

    @Override
    public final void onOffsetChanged(float offset) {
        this.offset = offset;
        invalidateSelf();
    }

    @Override
    public final void onWallpaperChanged() {
        // Reapplies the manager's current blurRadius to this drawable's script, ignoring any
        // failure, then rebuilds the preference state and redraws.
        if (FeatureFlags.SUPPORTS_BLUR_SCRIPT && this.blurScript != null) {
            try {
                this.blurScript.setRadius((float) manager.blurRadius);
            } catch (Exception unused) {
            }
        }
        updateFromPreferences();
        invalidateSelf();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Values are read from the drawable's own prefs rather than from the argument; each blur
        // key updates one flag and redraws, and any other key only redraws.
        switch (key) {
            case PrefKeys.PREFERENCE_BLUR_SEARCH:
                this.searchBlurEnabled = prefs.getBoolean(key, true);
                break;
            case PrefKeys.PREFERENCE_BLUR_FOLDER:
                this.folderBlurEnabled = prefs.getBoolean(key, false);
                break;
            case PrefKeys.PREFERENCE_BLUR_DOCK:
                this.dockBlurEnabled = prefs.getBoolean(key, true);
                break;
            case PrefKeys.PREFERENCE_BLUR_WIDGET:
                this.widgetBlurEnabled = prefs.getBoolean(key, true);
                break;
            case PrefKeys.PREFERENCE_DARK_MODE:
                // When darkMode and lastDarkMode differ, the new value is only recorded in
                // lastDarkMode and nothing is redrawn; otherwise both are updated and the overlay
                // is recolored at once.
                if (darkMode != lastDarkMode) {
                    lastDarkMode = prefs.getBoolean(key, false);
                    return;
                } else {
                    darkMode = prefs.getBoolean(key, false);
                    lastDarkMode = darkMode;

                    int i = darkMode ? darkColor : lightColor;

                    // For mode 4 the light overlay here is 0x0DFFFFFF, while updateFromPreferences
                    // gives 0x55EEEEEE, so the color mode 4 shows depends on which of the two ran
                    // last.
                    if (mode == 4) i = darkMode ? 0x0D000000 : 0x0DFFFFFF;

                    overlayPaint.setXfermode(new PorterDuffXfermode(darkMode ? PorterDuff.Mode.OVERLAY : PorterDuff.Mode.SCREEN));
                    overlayPaint.setColor(i);
                    invalidateSelf();
                    return;
                }
        }

        invalidateSelf();
    }

    /**
     * The keys are compile-time constants, so onSharedPreferenceChanged can use them as string
     * switch labels.
     */
    final class PrefKeys {
        public static final String PREFERENCE_DARK_MODE = "dark_mode";
        static final String PREFERENCE_BLUR_DOCK = "preference_blur_dock";
        static final String PREFERENCE_BLUR_FOLDER = "preference_blur_folder";
        static final String PREFERENCE_BLUR_WIDGET = "preference_blur_widget";
        static final String PREFERENCE_BLUR_SEARCH = "preference_blur_search";
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        // Any Throwable from the superclass is swallowed, so a failure there never reaches the
        // caller.
        try {
            super.setBounds(left, top, right, bottom);
        } catch (Throwable th) {
        }
    }
}
