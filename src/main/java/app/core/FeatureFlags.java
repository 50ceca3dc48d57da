package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.model.creative.launcher.Utilities;

/** Platform levels the app checks, and the window and intent helpers that go with them. */
public final class FeatureFlags {
    private static final int SDK = Build.VERSION.SDK_INT;

    public static final boolean ATLEAST_LOLLIPOP = SDK >= 21;
    public static final boolean GREATER_OR_EQUAL_BASE_LOLLIPOP = SDK >= 21;
    public static final boolean SUPPORTS_LAUNCHER_APPS = SDK >= 21;
    public static final boolean SUPPORTS_PROFILE_APPS = SDK >= 21;
    public static final boolean hasLauncherApps = SDK >= 21;
    public static final boolean USE_NEW_USER_API = SDK >= 17;
    public static final boolean supportsUserHandles = SDK >= 17;
    public static final boolean SUPPORTS_BLUR_SCRIPT = SDK >= 17;
    public static final boolean canCheckDestroyed = SDK >= 17;
    public static final boolean supportsTextClockFormat = SDK >= 17;
    public static final boolean ENABLE_TRANSPARENT_BARS = SDK >= 19;
    public static final boolean translucentAppearVisible = SDK >= 19;
    public static final boolean supportsMediaSession = SDK >= 21;
    public static final boolean supportsNextAlarmClock = SDK >= 21;
    public static final boolean useCustomInterpolator = SDK >= 21;
    public static final boolean shapeIconsEnabled = SDK >= 26;
    public static final boolean USE_ROLE_MANAGER = SDK >= 29;
    /** Shader.TileMode.DECAL exists from API 31. */
    public static final boolean decalTiling = SDK >= 31;
    /** BLUETOOTH_CONNECT is a runtime permission from API 31. */
    public static final boolean permissionDialogEnabled = SDK >= 31;
    public static final boolean activityDialogEnabled = SDK >= 31;
    /** AnalogClock takes hand icons from API 31. */
    public static final boolean supportsAnalogClockIcons = SDK >= 31;
    /** Android 13 (API 33) features: photo picker, notification permission. */
    public static final boolean enabled = SDK >= 33;
    public static final boolean canPickVisualMedia = SDK >= 33;
    /** From API 33 the wallpaper needs a special permission; without it the built-in one shows. */
    public static final boolean useBuiltInWallpaper = SDK >= 33;
    public static final boolean FEATURE = SDK >= 24;
    /** Before API 29 a back press does not finish a task's root activity by itself. */
    public static final boolean finishOnBack = SDK < 29;

    private FeatureFlags() {
    }

    public static Bitmap createIconBitmap(Context context, Drawable icon) {
        return Utilities.createIconBitmap(context, icon);
    }

    /** The drawable as a bitmap of its own size. */
    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static int dpToPx(float dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Starts the activity in a new task; false when nothing handles the intent. */
    public static boolean startIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w("FeatureFlags", "Unable to start " + intent, e);
            return false;
        }
    }

    public static boolean launchIntent(Context context, Intent intent) {
        return startIntent(context, intent);
    }

    /** Transparent status bar drawn by the app. */
    public static void prepareWindow(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Content laid out under the status bar. */
    public static void adjustWindow(Window window) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static void applyWindowStyle(Window window) {
        prepareWindow(window);
    }

    public static void applyWindowFlags(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /** Transparent navigation bar as well. */
    public static void applyWindowBarStyle(Window window) {
        applyWindowFlags(window);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    public static void applyWindowLayout(Window window) {
        adjustWindow(window);
    }

    public static void setTranslucentStatus(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void setTranslucentNavigation(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /** Dark status bar icons on a light bar when dark is true. */
    public static void applyStatusBarIconColor(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** Light bars with dark icons by day, dark bars at night. */
    public static void updateSystemBarsForNightMode(Window window, boolean night) {
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = night ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** Pads the view by the system bars, so its content stays clear of them edge to edge. */
    public static void applyWindowInsets(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }

    public static void setupWindowInsets(View view) {
        applyWindowInsets(view);
    }

    public static void setupDecorView(View decorView) {
        applyWindowInsets(decorView);
    }
}
