package app.util3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.AudioManager;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;

import com.google.gson.Gson;
import com.model.creative.launcher.R;
import com.model.creative.launcher.folder.SuperFolderBgItem;
import com.model.creative.launcher.icon.CornerConfig;

import app.event.AbstractPlayer;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.Collection;

/**
 * Static helpers shared by many screens: packed calendar dates, GL textures, eye-protection and
 * control-center settings, toasts and small bitmap and colour helpers.
 */
public final class CommonUtils {

    /** The process-wide network monitor, bound once by app.ads.AdManager; screens add themselves to its list. */
    public static AbstractPlayer listenerRegistry;

    private CommonUtils() {
    }

    /** True while the network is up, or when no monitor has been bound yet. */
    public static boolean isListenerRegistryIdle() {
        AbstractPlayer registry = listenerRegistry;
        return registry == null || registry.isReady();
    }

    /** Takes a screen off the network monitor's list (the list a screen adds itself to in onCreate). */
    public static void removeListener(Object listener) {
        AbstractPlayer registry = listenerRegistry;
        if (registry != null) {
            ((java.util.ArrayList) registry.data).remove(listener);
        }
    }

    /**
     * A corner of an icon shape as "strength:TYPE" (types 1 CROP, 2 ROUND, 3 SQUIRCLE, else null),
     * the form app.util.AppUtils.shapeToString gives a CornerSpec.
     */
    public static String flattenToString(CornerConfig corner) {
        String type;
        switch (corner.getCornerType()) {
            case 1:
                type = "CROP";
                break;
            case 2:
                type = "ROUND";
                break;
            case 3:
                type = "SQUIRCLE";
                break;
            default:
                type = "null";
        }
        return corner.getStrength() + ":" + type;
    }

    // Packed date of calendar.CalendarSystem: year in bits 36..53, month (0-based) in 28..35,
    // day in 21..27, hour in 16..20, minute in 10..15, second in 4..9.

    public static int getBits36To53(long date) {
        return (int) ((date >>> 36) & 0x3FFFF);
    }

    public static int getBits28To35(long date) {
        return (int) ((date >>> 28) & 0xFF);
    }

    public static int getOffsetBits21(long date) {
        return (int) ((date >>> 21) & 0x7F);
    }

    public static int getBits16To20(long date) {
        return (int) ((date >>> 16) & 0x1F);
    }

    public static int getBits10To15(long date) {
        return (int) ((date >>> 10) & 0x3F);
    }

    public static int getBits4To9(long date) {
        return (int) ((date >>> 4) & 0x3F);
    }

    public static long withBits36(int year, long date) {
        return (date & ~(0x3FFFFL << 36)) | ((year & 0x3FFFFL) << 36);
    }

    public static long withBits28(int month, long date) {
        return (date & ~(0xFFL << 28)) | ((month & 0xFFL) << 28);
    }

    public static long withOffsetBits21(int day, long date) {
        return (date & ~(0x7FL << 21)) | ((day & 0x7FL) << 21);
    }

    public static long withBits28And21(long date, int month, int day) {
        return withOffsetBits21(day, withBits28(month, date));
    }

    /**
     * Uploads the bitmap as a new GL texture and returns its name; size, when given, receives the
     * bitmap's width and height.
     */
    public static int loadTexture(Bitmap bitmap, int[] size) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        if (size != null) {
            size[0] = bitmap.getWidth();
            size[1] = bitmap.getHeight();
        }
        return textures[0];
    }

    public static boolean isProtectionTimingEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_protection_timing", false);
    }

    /** "H:mm", as the time pickers store it. */
    public static String getProtectionStartTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_protection_start_time", "20:00");
    }

    public static String getProtectionEndTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_protection_end_time", "6:00");
    }

    public static void setEyeProtection(Context context, boolean on) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_eye_protection", on).commit();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static Toast makeToast(Context context, int duration, CharSequence text) {
        return Toast.makeText(context, text, duration);
    }

    /** The toast shown when a purchase can't start because Google Play is missing. */
    public static Toast makeToastSafe(Activity activity) {
        return Toast.makeText(activity, R.string.google_play_unavailable, Toast.LENGTH_LONG);
    }

    /**
     * On API 24 and 25 a toast whose window token is gone throws BadTokenException from its
     * handler; this wraps that handler so the exception is dropped.
     */
    public static void patchToastHandlerW(Toast toast) {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            final Handler handler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new Handler(handler.getLooper()) {
                @Override
                public void dispatchMessage(Message msg) {
                    try {
                        handler.dispatchMessage(msg);
                    } catch (WindowManager.BadTokenException ignored) {
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /** Drops the input method manager's references to the finishing activity's views. */
    public static void clearInputMethodViews(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object view = field.get(imm);
                if (view instanceof View && ((View) view).getContext() == context) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /** Voice web search in the Google app. */
    public static Intent createWebSearchIntent(Context context) {
        Intent intent = new Intent("android.speech.action.WEB_SEARCH");
        intent.setPackage("com.google.android.googlequicksearchbox");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** The screen brightness on the system's 0..255 scale. */
    public static int getScreenBrightnessPercent(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /**
     * The media volume on the brightness scale (0..255): the position of the control center's music-page volume bar
     * (the panel's brightnessSeekBar, kept in step with the media volume bars).
     */
    public static int getVolumeAsBrightness(Context context) {
        return getVolumeFraction255(context, 4);
    }

    /** Sets the media volume from a 0..100 level (the control center's music-page volume bar). */
    public static void setVolumeLevel(Context context, int percent) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        try {
            audio.setStreamVolume(AudioManager.STREAM_MUSIC,
                    Math.round(percent * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100f), 0);
        } catch (SecurityException ignored) {
            // Do Not Disturb without policy access
        }
    }

    /**
     * A stream's volume on a 0..255 scale, the stream numbered as the control center numbers its volume bars: 3 ring,
     * 4 media, 5 alarm, each one more than its AudioManager stream.
     */
    public static int getVolumeFraction255(Context context, int volumeBar) {
        int streamType = volumeBar - 1;
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(streamType);
        return max <= 0 ? 0 : audio.getStreamVolume(streamType) * 255 / max;
    }

    /** The centred square of the bitmap, scaled to size x size. */
    public static Bitmap cropToSquare(Bitmap bitmap, int size) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, size, size, true);
    }

    /** The bitmap with its corners rounded by a fifth of its width. */
    public static Bitmap cropToRoundedSquare(Bitmap bitmap) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = bitmap.getWidth() / 5f;
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }

    /** Viscous-fluid scroll curve (inflexion 8), not normalised: PageScroller divides by easeExposure(1). */
    public static float easeExposure(float x) {
        x *= 8.0f;
        if (x < 1.0f) {
            return x - (1.0f - (float) Math.exp(-x));
        }
        float start = 0.36787945f;
        return start + (1.0f - (float) Math.exp(1.0f - x)) * (1.0f - start);
    }

    public static double calculateLuminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }

    public static boolean isSuperFolderSwipeOpenGesture(Context context, int folderId) {
        return context.getSharedPreferences("super_folder_pref_name", Context.MODE_PRIVATE)
                .getBoolean("super_folder_swipe_gesture_" + folderId, false);
    }

    /** The background chosen for the folder in FolderSuperConfigActivity, or null. */
    public static SuperFolderBgItem getSuperFolderBgItem(Context context, int folderId) {
        String json = context.getSharedPreferences("super_folder_pref_name", Context.MODE_PRIVATE)
                .getString("super_folder_bg_" + folderId, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, SuperFolderBgItem.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** Opens the preview of a theme (ThemePreviewActivity reads it from the extra "theme_data"). */
    public static void openThemePreview(Context context, model.ThemeItem theme) {
        Intent intent = new Intent().setClassName(context, "com.welrovan.theme.store.ThemePreviewActivity");
        intent.putExtra("theme_data", theme);
        context.startActivity(intent);
    }
}
