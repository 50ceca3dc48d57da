/*
 * Shows a full-screen tinted, dimming window over other apps through WindowManager, with one view
 * and one set of layout params per instance. refresh acts only when protection timing is enabled.
 * It adds or updates the overlay when the current minute is inside the stored start/end window,
 * removes it otherwise, and records the on/off state through CommonUtils.setEyeProtection.
 * applyIfEnabled applies the overlay from the preference alone. createOverlay must run before
 * updateLayoutParams or getNavigationBarHeight, because both read windowManager and layoutParams.
 */
package eyecare.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.util3.CommonUtils;
import app.util4.SystemUiUtils;

import java.lang.reflect.Method;
import java.util.Calendar;

public final class OverlayWindow {
    /**
     * Lazily created shared instance returned by getInstance.
     */
    public static OverlayWindow instance;
    public FrameLayout overlayView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Height from the last portrait layout, which is the screen's long side. It is shared by all
     * instances and reused as a landscape width when the real display size reads as zero.
     */
    public static int lastHeight;

    /**
     * Set just before addView and cleared only after removeView runs. refresh and applyIfEnabled
     * use it to choose between adding the view and updating its layout.
     */
    public boolean overlayAdded = false;
    public final Context context;
    /**
     * When true, the next refresh that falls outside the window skips removing the overlay. Every
     * path through refresh resets it to false, so it covers a single call.
     */
    public boolean locked;

    /**
     * navChecked makes isTallScreen measure once and return the cached tallScreen afterwards.
     */
    public volatile boolean navChecked;
    public volatile boolean tallScreen;

    public OverlayWindow(Context context) {
        this.context = context;
    }

    public static OverlayWindow getInstance(Context context) {
        // The instance keeps the application context rather than the caller's, so later calls with
        // any context share it.
        if (instance == null) instance = new OverlayWindow(context.getApplicationContext());
        return instance;
    }

    public void refresh() {
        final Context context = this.context;
        // Start and end are parsed as hour:minute strings. A string without two numeric
        // colon-separated parts makes the array index or Integer.valueOf throw.
        boolean isProtectionTimeEnabled = CommonUtils.isProtectionTimingEnabled(context);
        String startTimeStr = CommonUtils.getProtectionStartTime(context);
        String endTimeStr = CommonUtils.getProtectionEndTime(context);

        // With timing disabled, nothing is added or removed here; only locked is reset.
        if (isProtectionTimeEnabled) {
            Calendar c = Calendar.getInstance();
            int hours = c.get(Calendar.HOUR_OF_DAY);
            int minutes = c.get(Calendar.MINUTE);

            String[] array = startTimeStr.split(":");
            int sHour = Integer.valueOf(array[0]);
            int sMinute = Integer.valueOf(array[1]);

            array = endTimeStr.split(":");
            int eHour = Integer.valueOf(array[0]);
            int eMinute = Integer.valueOf(array[1]);

            // End later than start is a same-day window, and the overlay is removed before start
            // or at and after end. Example: for 08:00–18:00 at 07:59, isTimeAfter(7,59,8,0) is
            // true, so the overlay is removed.
            if (isTimeAfter(sHour, sMinute, eHour, eMinute)) {
                if (isTimeAfter(hours, minutes, sHour, sMinute)) {
                    if (!locked) {
                        removeOverlay();
                        CommonUtils.setEyeProtection(context, false);
                    }
                    locked = false;
                    return;
                } else if (!isTimeAfter(hours, minutes, eHour, eMinute)) {
                    if (!locked) {
                        removeOverlay();
                        CommonUtils.setEyeProtection(context, false);
                    }
                    locked = false;
                    return;
                }
            } else {
                // Equal start and end leaves no active time, so the overlay is removed at every
                // minute.
                if (sHour == eHour && sMinute == eMinute) {
                    if (!locked) {
                        removeOverlay();
                        CommonUtils.setEyeProtection(context, false);
                    }
                    locked = false;
                    return;
                } else if (isTimeAfter(hours, minutes, sHour, sMinute) && !isTimeAfter(hours, minutes, eHour, eMinute)) {
                    if (!locked) {
                        removeOverlay();
                        CommonUtils.setEyeProtection(context, false);
                    }
                    locked = false;
                    return;
                }
            }
            // Reached only inside the active window. addView runs only for a view with no parent,
            // since addView throws for a view that already has one.
            if (!overlayAdded) {
                if (overlayView == null || windowManager == null || layoutParams == null) createOverlay();
                else {
                    updateLayoutParams();
                }
                if(overlayView.getParent() == null) {
                    overlayAdded = true;
                    windowManager.addView(overlayView, layoutParams);
                }
                CommonUtils.setEyeProtection(context, true);
            } else {
                // Already added: missing objects are rebuilt, otherwise the view is laid out again
                // with recomputed params.
                if (overlayView == null || windowManager == null || layoutParams == null) createOverlay();
                else {
                    updateLayoutParams();
                    windowManager.updateViewLayout(overlayView, layoutParams);
                }
                CommonUtils.setEyeProtection(context, true);
            }
        }
        locked = false;
    }

    /**
     * Uses the same add-or-update steps as refresh but depends only on "pref_eye_protection".
     * There is no time check and no setEyeProtection call, and with the preference off it does
     * nothing.
     */
    public void applyIfEnabled() {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_eye_protection", false)) {
            if (!overlayAdded) {
                if (overlayView == null || windowManager == null || layoutParams == null) createOverlay();
                else {
                    updateLayoutParams();
                }
                if(overlayView.getParent() == null) {
                    overlayAdded = true;
                    windowManager.addView(overlayView, layoutParams);
                }
            } else {
                if (overlayView == null || windowManager == null || layoutParams == null) createOverlay();
                else {
                    updateLayoutParams();
                    windowManager.updateViewLayout(overlayView, layoutParams);
                }
            }
        }
    }

    /**
     * True when the second time is strictly later than the first, so equal times give false.
     * Example: (6,0,22,0) is true and (22,0,6,0) is false.
     */
    public static boolean isTimeAfter(int fHour, int fMinute, int sHour, int sMinute) {
        if (sHour > fHour) return true;
        else return fHour == sHour && sMinute > fMinute;
    }

    /**
     * Starts from the platform navigation_bar_height dimension, counted only when
     * config_showNavigationBar reports a bar.
     */
    public int getNavigationBarHeight(Resources resources) {
        int result = 0;
        int heightId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        Context context = this.context;
        if (heightId > 0) {
            boolean hasNav;
            int hasNavId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            if (hasNavId > 0) hasNav = resources.getBoolean(hasNavId);
            else hasNav = false;
            try {
                @SuppressLint("PrivateApi")
                Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
                Method method = systemPropertiesClass.getMethod("get", String.class);
                // The qemu.hw.mainkeys system property, read by reflection, overrides that: "1"
                // means no bar and "0" forces one. Any reflective failure keeps the resource
                // value.
                String navBarOverride = (String) method.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
                if ("1".equals(navBarOverride)) hasNav = false;
                else if ("0".equals(navBarOverride)) hasNav = true;
            } catch (Exception ignored) {
            }

            // For the brand checked here, on API 18 and above with a tall screen, the
            // force_fsg_nav_bar global setting decides instead; 0 means a bar is shown.
            if (TextUtils.equals("Xiaomi", Build.BRAND)
                    && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && isTallScreen(context)) {
                int deviceMode = Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0);
                hasNav = deviceMode == 0;
            }
            if (hasNav) result = resources.getDimensionPixelSize(heightId);
        }
        // On those devices the result is replaced by real height minus usable height, or 0 if the
        // real height is not larger. Example: real 2340 and usable 2210 give 130.
        if (TextUtils.equals("Xiaomi", Build.BRAND) && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && isTallScreen(context)) {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            if (realHeight > usableHeight) result = realHeight - usableHeight;
            else result = 0;
        }
        return result;
    }

    public void createOverlay() {
        final Context context = this.context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int flags;
        // Window type by API level when isNougatOrLater is set: API 25 uses TYPE_SYSTEM_OVERLAY,
        // other levels below 26 use TYPE_SYSTEM_ALERT, and 26 onward uses
        // TYPE_APPLICATION_OVERLAY.
        if (SystemUiUtils.isNougatOrLater) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) flags = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
            else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) flags = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            else flags = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else flags = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // Not touchable and not focusable, so input passes through to the apps below; the
        // translucent format lets the tint blend with them.
        layoutParams = new WindowManager.LayoutParams(flags,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        if (SystemUiUtils.isKitKatOrLater) layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // dimAmount takes effect only with FLAG_DIM_BEHIND, which is added above when
        // isKitKatOrLater is set.
        float brightness = PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_eye_protection_brightness", 0.0f);
        layoutParams.dimAmount = brightness;
        // Must follow the windowManager and layoutParams assignments, which updateLayoutParams
        // reads.
        updateLayoutParams();
        overlayView = new FrameLayout(context);
        // Dividing by 2.55 maps 0–255 onto 0–100; the default 64 gives (int) 25.09 = 25.
        int strength = PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_eye_protection_color", 64);
        overlayView.setBackgroundColor(argbForStrength((int) (strength / 2.55)));
    }

    public boolean isTallScreen(Context context) {
        // navChecked is set before measuring, so a pre-Lollipop device or a null WindowManager
        // caches false permanently.
        if (navChecked) return tallScreen;
        navChecked = true;
        tallScreen = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return false;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            float width;
            float height;
            if (point.x < point.y) {
                width = point.x;
                height = point.y;
            } else {
                width = point.y;
                height = point.x;
            }
            // Compares long side to short side in either orientation. Example: 1080x2160 gives 2.0
            // (tall), and 1080x1920 gives about 1.78 (not tall).
            if (height / width >= 1.97f) tallScreen = true;
        }
        return tallScreen;
    }

    public static int argbForStrength(int strength) {

        // Strength is clamped to 10–80. Alpha rises linearly to 180 at 80 while blue falls from
        // 60. Example: 25 gives alpha (int) 56.25 = 56 and blue 45, so argb(56, 200, 180, 45).
        if (strength < 10) strength = 10;
        else if (strength > 80) strength = 80;

        int answer;

        int b1, a1;
        a1 = (int) (180 * (strength / 80f));
        b1 = (int) (60 - 60 * (strength / 100f));
        answer = Color.argb(a1, 200, 180, b1);

        return answer;

    }

    public void removeOverlay() {
        // Acts only while overlayAdded is set. The flag is cleared only when the view had a parent
        // and removeView ran.
        if (overlayAdded) {
            if (overlayView == null || windowManager == null || layoutParams == null) createOverlay();
            if(overlayView.getParent() != null) {
                windowManager.removeView(overlayView);
                overlayAdded = false;
            }
        }
    }

    public void updateLayoutParams() {
        final Context context = this.context;
        // The real size includes system bars, while getMetrics gives only the usable area.
        boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        DisplayMetrics metrics = new DisplayMetrics();
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // In landscape the overlay spans the real width. If that reads zero, the stored portrait
        // height is used when it covers the usable width; otherwise the usable width plus the
        // navigation bar height is used.
        if (isLandscape) {
            layoutParams.gravity = Gravity.TOP;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

            int width = point.x;
            if (width == 0) {
                if (lastHeight != 0 && metrics.widthPixels <= lastHeight) width = lastHeight;
                else width = metrics.widthPixels + getNavigationBarHeight(context.getResources());
            }
            layoutParams.width = width;
        } else {
            layoutParams.gravity = Gravity.TOP;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // In portrait the height is the real height. If that reads zero, it is the usable
            // height plus navigation and status bar heights. The result is kept in lastHeight for
            // the landscape fallback.
            if (point.y != 0) layoutParams.height = point.y;
            else layoutParams.height = metrics.heightPixels + getNavigationBarHeight(context.getResources()) + SystemUiUtils.getStatusBarHeight(context);
            lastHeight = layoutParams.height;
        }
    }
}
