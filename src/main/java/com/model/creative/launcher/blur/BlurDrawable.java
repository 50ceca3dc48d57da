/*
 * Draws a rounded or square panel showing the slice of a wallpaper bitmap from BlurManager (its
 * cached blur, else its source bitmap) that lies behind it, topped with a tint, or a flat
 * translucent fill when blur is off or no usable bitmap exists. BlurManager supplies the bitmaps,
 * blur radius and scroll offset, and calls back through WallpaperListener once startListening
 * registers this drawable. initColorMode picks tint colors and the blur flag from settings, the
 * wallpaper palette and blurWidgetType, and onSharedPreferenceChanged updates them live. The
 * scroll offset and the positions set by callers together decide which slice appears.
 */
package com.model.creative.launcher.blur;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.ViewGroup;

import androidx.palette.graphics.Palette;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.AutoChangeColorUtil;
import com.model.creative.widget.OSBasicWidget;

import blur.WallpaperListener;
import blur.BlurManager;

public final class BlurDrawable extends Drawable implements SharedPreferences.OnSharedPreferenceChangeListener, WallpaperListener {
    /**
     * Tint laid over the blur; its color and transfer mode come from initColorMode,
     * onSharedPreferenceChanged or setOpacity.
     */
    public final Paint mColorPaint = new Paint(1);
    /**
     * Area to paint. draw resets it to the bounds unless rectDirty is true and it is non-empty,
     * letting callers supply their own area.
     */
    public final RectF mRect = new RectF();
    /**
     * Reused outline, rebuilt by resetPath before each use.
     */
    public final Path mPath = new Path();
    /**
     * Paints the wallpaper bitmap; SRC_IN keeps it only where a mask shape was drawn first.
     */
    private final Paint mPaint = new Paint(3);
    private final Paint mBlurPaint = new Paint(3);
    private final Paint paint1 = new Paint(1);
    /**
     * Fills the panel shape as the mask the bitmap is composited into.
     */
    private final Paint paint2 = new Paint(1);
    /**
     * Tint for type 6 and the flat fill used when blur is not drawn.
     */
    private final Paint paint3 = new Paint(1);
    /**
     * Selects colors and the blur preference: 1 dock, 2 folder, 3 widget, 4 search; 5 and 6 have
     * fixed colors.
     */
    private final int blurWidgetType;
    private ScriptIntrinsicBlur mBlurScript;
    private final float mCircleRadius;
    private final BlurManager mBlurWallpaperProvider;
    private final Rect mPadding = new Rect();
    public int whiteColor = 0x33ffffff;
    private int blackColor = 0x50000000;
    private Context mContext;
    /**
     * Lazily built fallback for a live wallpaper in a non-Launcher context, sized to the bounds at
     * the first draw.
     */
    private Bitmap mDefaultBlurBitmap;
    /**
     * Horizontal wallpaper scroll offset, subtracted from the bitmap's x position.
     */
    private float mOffset;
    private boolean blurDock;
    private boolean blurWidget;
    private boolean blurSearch;
    public OSBasicWidget mOffsetUpdate;
    private boolean blurFolder;
    private boolean mTransparencyEnabled;
    public boolean rectDirty = false;
    private float positionX;
    private float positionY;
    private int mOpacity = 255;
    /**
     * Cleared by setAlpha with anything but 255; draw then paints nothing.
     */
    private boolean mActiveVisible = true;
    private SharedPreferences sharedPreferences;
    /**
     * darkMode picks the panel colors, while darkTextMode is what listeners receive; they differ
     * for types whose panel stays light under night mode.
     */
    private boolean darkMode;
    public ViewGroup onColorModeChange;
    public boolean darkTextMode;

    /**
     * Registers for preference changes only when the provider's context is a Launcher; otherwise
     * sharedPreferences stays null and initColorMode takes its fallback branch. blurWidgetType
     * must be set before initColorMode reads it. The RenderScript blur script is created on JB MR1
     * and later; any failure leaves mBlurScript null, which onWallpaperChanged checks.
     */
    public BlurDrawable(BlurManager blurWallpaperProvider, float circleRadius, int blurWidgetType) {
        new Canvas();
        mBlurWallpaperProvider = blurWallpaperProvider;
        if (blurWallpaperProvider.context instanceof Launcher) {
            sharedPreferences = ((Launcher) blurWallpaperProvider.context).getSharedPrefs();
            try {
                SharedPreferences sharedPreferences = this.sharedPreferences;
                if (sharedPreferences != null) {
                    sharedPreferences.registerOnSharedPreferenceChangeListener(this);
                }
            } catch (Exception ignored) {
            }
        }
        this.blurWidgetType = blurWidgetType;
        initColorMode();
        this.mCircleRadius = circleRadius;
        BlurManager blurWallpaperProvider1 = mBlurWallpaperProvider;
        int i = blurWallpaperProvider1.downsampleFactor;
        try {
            if (Utilities.ATLEAST_JB_MR1) {
                RenderScript renderScript = RenderScript.create(blurWallpaperProvider1.context);
                ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                mBlurScript = blurScript;
                blurScript.setRadius(mBlurWallpaperProvider.blurRadius);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * colorDarkMode is true when night mode is enabled, or when auto color mode is on and the
     * wallpaper palette is super light. Each case then sets the tint and reads its blur
     * preference, defaulting off for dock and folder and on for widget and search; types 1, 3, 4
     * and 5 force darkMode off so the panel stays light while darkTextMode still follows
     * colorDarkMode. whiteColor and blackColor persist between calls, so values set here carry
     * into later draws and reruns.
     */
    private void initColorMode() {
        blurDock = false;
        blurWidget = true;
        blurSearch = false;
        blurFolder = false;

        BlurManager blurWallpaperProvider = mBlurWallpaperProvider;
        boolean colorDarkMode = false;
        if (SettingData.getNightModeEnable(blurWallpaperProvider.context)) {
            colorDarkMode = true;
        } else if (SettingData.getColorModeAuto(blurWallpaperProvider.context)) {
            Palette palette = AutoChangeColorUtil.mWallpaperPalette;
            if (palette != null) {
                if (AutoChangeColorUtil.isSuperLight(palette)) {
                    colorDarkMode = true;
                } else {
                    AutoChangeColorUtil.isSuperDark(palette);
                }
                AutoChangeColorUtil.isSuperLight(palette);
                AutoChangeColorUtil.isSuperDark(palette);
            }
        }

        Paint filterPaint = mColorPaint;
        if (blurWallpaperProvider.context instanceof Launcher && sharedPreferences != null) {
            darkMode = colorDarkMode;
            darkTextMode = colorDarkMode;
            int bgColor;
            switch (blurWidgetType) {
                case 1:  // dock

                    darkMode = false;
                    // Auto dock color restores the default pair and fills with 0x40ffffff;
                    // otherwise the user's dock color becomes the tint and both fallback colors.
                    if (SettingData.getDockColorAuto(blurWallpaperProvider.context)) {
                        whiteColor = 0x33ffffff;
                        blackColor = 0x50000000;
                        bgColor = darkMode ? blackColor : 0x40ffffff;
                    } else {
                        bgColor = SettingData.getDockBgColor(blurWallpaperProvider.context);
                        whiteColor = bgColor;
                        blackColor = bgColor;
                    }
                    filterPaint.setColor(bgColor);
                    blurDock = sharedPreferences.getBoolean("preference_blur_dock", false);

                    break;
                case 2:  // folder

                    whiteColor = 0x34ffffff;
                    // Folder follows colorDarkMode directly, using blackColor as left by an
                    // earlier call or its initial value.
                    bgColor = colorDarkMode ? blackColor : whiteColor;
                    filterPaint.setColor(bgColor);
                    blurFolder = sharedPreferences.getBoolean("preference_blur_folder", false);

                    break;
                case 3: // widget

                    darkMode = false;
                    whiteColor = 0x5affffff;
                    bgColor = whiteColor;
                    filterPaint.setColor(bgColor);
                    blurWidget = sharedPreferences.getBoolean("preference_blur_widget", true);

                    break;
                case 4:  // search

                    darkMode = false;
                    if (mBlurWallpaperProvider.isLiveWallpaper()) {
                        bgColor = darkMode ? blackColor : 0x55eeeeee;
                    } else {
                        bgColor = darkMode ? 0xbb222222 : 0x55eeeeee;
                    }
                    filterPaint.setColor(bgColor);
                    blurSearch = sharedPreferences.getBoolean("preference_blur_search", true);

                    break;
                case 5:

                    darkMode = false;
                    bgColor = 0x59ffffff;
                    whiteColor = bgColor;
                    filterPaint.setColor(bgColor);

                    break;
                case 6:

                    blackColor = 0x60000000;
                    whiteColor = 0x2effffff;
                    bgColor = colorDarkMode ? blackColor : whiteColor;
                    filterPaint.setColor(bgColor);

                    break;
            }
        } else {
            // Outside a Launcher, or without preferences, only the tint is set and the blur flags
            // keep the defaults assigned at the top.
            filterPaint.setColor(colorDarkMode ? blackColor : 0x3effffff);
        }

        // Dark mode darkens the blur under the tint; light mode screens it, brightening it.
        filterPaint.setXfermode(new PorterDuffXfermode(
                colorDarkMode ? PorterDuff.Mode.DARKEN : PorterDuff.Mode.SCREEN));

        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mBlurPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        // onColorModeChange must implement BlurDrawable$OnColorModeChange or this cast throws
        // ClassCastException; it is still null during the constructor's call.
        if (onColorModeChange != null) {
            ((BlurDrawable$OnColorModeChange) onColorModeChange).refresh(darkTextMode);
        }
    }

    /**
     * Builds a rounded rectangle whose corners are quadratic curves with control points at the
     * rect's corners. The width shrinks by the horizontal padding and stays centered: rect 0..100
     * with padding 10 and 10 gives width 80, left = 0 - (80 - 100) / 2 = 10, right 90. Top and
     * bottom are the rect's own.
     */
    private void resetPath(RectF rect, float radius) {
        mPath.reset();

        float rectWidth = rect.width() - mPadding.left - mPadding.right;
        rect.height();

        float left = rect.left - (rectWidth - rect.width()) / 2;
        float right = left + rectWidth;

        float top = rect.top;
        float bottom = rect.bottom;

        mPath.moveTo(left, top + radius);
        mPath.quadTo(left, top, left + radius, top);
        mPath.lineTo(right - radius, top);
        mPath.quadTo(right, top, right, top + radius);
        mPath.lineTo(right, bottom - radius);
        mPath.quadTo(right, bottom, right - radius, bottom);
        mPath.lineTo(left + radius, bottom);
        mPath.quadTo(left, bottom, left, bottom - radius);
        mPath.close();
    }

    /**
     * Chooses a bitmap, then either composites it into the panel shape with a tint or, when blur
     * is off for this type or no usable bitmap exists, paints a flat translucent fill.
     */
    @Override
    public void draw(Canvas canvas) {
        if (!mActiveVisible) {
            return;
        }
        Bitmap bmp = mBlurWallpaperProvider.cachedBlur;
        boolean isDefectWallpaper = Utilities.isLiveWallpaper(mBlurWallpaperProvider.context);
        // For a live wallpaper in a non-Launcher context, a bundled image is blurred and scaled
        // once to the current bounds and reused; later bound changes do not rebuild it. If
        // blurring returns null, the decoded image is kept unscaled.
        if (isDefectWallpaper && mContext != null && !(mContext instanceof Launcher)) {
            if (mDefaultBlurBitmap == null) {
                Bitmap launcherWallpaper = mDefaultBlurBitmap =
                        BitmapFactory.decodeResource(mBlurWallpaperProvider.context.getResources(),
                                R.drawable.ic_wallpaper_green_flowers);
                Bitmap wallpaper = Utilities.blurBitmap(mContext, launcherWallpaper, 1.0f, 4.0f);
                if (wallpaper != null && getBounds() != null) {
                    int w = getBounds().width();
                    int h = getBounds().height();
                    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                    Canvas canvasTmp = new Canvas(bitmap);
                    canvasTmp.drawBitmap(wallpaper, null, new RectF(0, 0, w, h), null);
                    mDefaultBlurBitmap = bitmap;
                }
            }
            bmp = mDefaultBlurBitmap;
        }
        // Without a cached blur, falls back to the provider's sourceBitmap.
        if (bmp == null) {
            bmp = mBlurWallpaperProvider.sourceBitmap;
        }

        Path path = this.mPath;
        float radius = this.mCircleRadius;
        Paint paint = this.paint3;
        RectF rect = this.mRect;

        // Blur needs a bitmap and either a static wallpaper or the bundled fallback, and in a
        // Launcher only while its mDesktopColorWallpaper equals 0xffffff.
        boolean normalBmp = (!mBlurWallpaperProvider.isLiveWallpaper() || bmp == mDefaultBlurBitmap)
                && bmp != null;
        if (normalBmp && mBlurWallpaperProvider.context instanceof Launcher &&
                ((Launcher) mBlurWallpaperProvider.context).mDesktopColorWallpaper != 0xffffff) {
            normalBmp = false;
        }

        // Type 6 always blurs; types 1 to 4 need their preference flag; type 5 always takes the
        // flat fill.
        if (normalBmp && ((blurWidgetType == 1 && blurDock)
                || (blurWidgetType == 2 && blurFolder)
                || (blurWidgetType == 3 && blurWidget)
                || (blurWidgetType == 4 && blurSearch)
                || blurWidgetType == 6)) {
            // The bitmap is shifted so the part behind this panel lands at its origin: mOffset 200
            // and positionX 50 draw it at x = -250, so bitmap column 250 meets the left edge.
            float x = -mOffset - positionX;
            float y = -positionY;

            if (rect.isEmpty() || !rectDirty) {
                rect.set(0, 0, getBounds().width(), getBounds().height());
            }

            // The shape is drawn first as a mask for the SRC_IN bitmap; type 4 skips it, so its
            // bitmap is limited by whatever the canvas already holds.
            if (blurWidgetType != 4) {
                Paint p2 = this.paint2;
                if (radius > 0) {
                    resetPath(rect, radius);
                    canvas.drawPath(path, p2);
                } else {
                    canvas.drawRect(rect, p2);
                }
            }

            // Once setOpacity has been called, mPaint's alpha fades the bitmap by mOpacity.
            if (mTransparencyEnabled) {
                paint1.setColor(mOpacity << 24);
                mPaint.setAlpha(mOpacity);
            }
            canvas.drawBitmap(bmp, x, y, mPaint);

            // A transparent tint color skips the overlay. Type 6 paints its tint with paint3 in
            // normal mode; other types use mColorPaint and its blend mode.
            if (mColorPaint.getColor() != Color.TRANSPARENT) {
                if (blurWidgetType == 6) {
                    paint.setColor(darkMode ? blackColor : whiteColor);
                } else {
                    paint = mColorPaint;
                }
                if (radius > 0) {
                    resetPath(rect, radius);
                    canvas.drawPath(path, paint);
                } else {
                    canvas.drawRect(rect, paint);
                }
            }
            return;
        }

        if (rect.isEmpty() || !rectDirty) {
            rect.set(0, 0, getBounds().width(), getBounds().height());
        }
        // Flat fill; with transparency the color's alpha is scaled by mOpacity: whiteColor
        // 0x33ffffff has alpha 51, and mOpacity 128 gives 128 * 51 / 255 = 25.6, cast to 25.
        int bgColor = darkMode ? blackColor : whiteColor;
        if (mTransparencyEnabled) {
            float opacity = mOpacity * Color.alpha(bgColor) / 255f;
            bgColor = Color.argb((int) opacity, Color.red(bgColor), Color.green(bgColor),
                    Color.blue(bgColor));
        }
        paint.setColor(bgColor);
        if (radius > 0) {
            resetPath(rect, radius);
            canvas.drawPath(path, paint);
        } else {
            canvas.drawRect(rect, paint);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        int bgColor;
        switch (key) {
            default:
                break;
            case "preference_blur_widget":
                blurWidget = sharedPreferences.getBoolean(key, true);
                break;
            case "preference_blur_dock":
                blurDock = sharedPreferences.getBoolean(key, true);
                break;
            case "preference_blur_folder":
                blurFolder = sharedPreferences.getBoolean(key, false);
                break;
            case "dark_mode":
                // When darkMode and darkTextMode already differ, as with a panel forced light,
                // only the text mode follows the preference and listeners are told; colors and the
                // canvas stay unchanged.
                if (darkMode != darkTextMode) {
                    darkTextMode = sharedPreferences.getBoolean(key, false);
                    if (onColorModeChange != null) {
                        ((BlurDrawable$OnColorModeChange) onColorModeChange).refresh(darkTextMode);
                    }
                    return;
                }
                darkMode = sharedPreferences.getBoolean(key, false);
                darkTextMode = darkMode;
                if (onColorModeChange != null) {
                    ((BlurDrawable$OnColorModeChange) onColorModeChange).refresh(darkMode);
                }
                // Search uses nearly clear tints with alpha 0x0d, and dark mode now blends with
                // OVERLAY rather than the DARKEN set by initColorMode.
                if (blurWidgetType == 4) {
                    bgColor = darkMode ? 0x0d000000 : 0x0dffffff;
                } else {
                    bgColor = darkMode ? blackColor : whiteColor;
                }
                Paint filterPaint = mColorPaint;
                filterPaint.setXfermode(new PorterDuffXfermode(
                        darkMode ? PorterDuff.Mode.OVERLAY : PorterDuff.Mode.SCREEN));
                filterPaint.setColor(bgColor);
                invalidateSelf();
                return;
            case "preference_blur_search":
                blurSearch = sharedPreferences.getBoolean(key, true);
                break;
        }

        invalidateSelf();
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Joins the provider's listeners and applies its current scaleFactor as the offset at once, so
     * the first draw is aligned before any callback. Pair with stopListening, or the provider
     * keeps this drawable listed.
     */
    public void startListening() {
        mBlurWallpaperProvider.listeners.add(this);
        onOffsetChanged(mBlurWallpaperProvider.scaleFactor);
    }

    public void stopListening() {
        mBlurWallpaperProvider.listeners.remove(this);
    }

    @Override
    public int getAlpha() {
        return mOpacity;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onOffsetChanged(float offset) {
        mOffset = offset;
        if (mOffsetUpdate != null) {
            mOffsetUpdate.updatePosition();
        } else {
            invalidateSelf();
        }
    }

    @Override
    public void onWallpaperChanged() {
        if (Utilities.ATLEAST_JB_MR1 && mBlurScript != null) {
            try {
                mBlurScript.setRadius(mBlurWallpaperProvider.blurRadius);
            } catch (Exception ignored) {
            }
        }
        initColorMode();
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        mActiveVisible = (alpha == 255);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        try {
            super.setBounds(left, top, right, bottom);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    /**
     * The first call switches permanently to transparency mode, making the tint SRC_ATOP so it
     * lands only on pixels already drawn. opacity is used as an alpha, so 0 to 255.
     */
    public void setOpacity(int opacity) {
        if (!mTransparencyEnabled) {
            mTransparencyEnabled = true;
            mColorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            mBlurPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        mOpacity = opacity;
    }

    /**
     * Takes effect at the next draw, as nothing is invalidated here; initColorMode or a dark_mode
     * preference change can overwrite it.
     */
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    /**
     * Panel position within the wallpaper, subtracted from the bitmap origin in draw.
     */
    public void setPositionY(float positionY) {
        this.positionY = positionY;
        invalidateSelf();
    }

    public void setPositionX(float positionX) {
        this.positionX = positionX;
        invalidateSelf();
    }
}
