/*
 * Shows the same tinted, dimming overlay by hosting a FrameLayout in a Toast's internal window. It
 * reaches the toast's mTN object and its mParams and mNextView fields by reflection, then calls
 * that object's show and hide methods directly. refresh does nothing unless "pref_eye_protection"
 * is on; it then hides outside the timed window, or always shows when timing is off. show builds
 * and hooks the toast, updateToast rehooks only when needed and reapplies layout, and hide calls
 * the hooked hide method. The shown flag follows these calls, not the window's real state.
 */
package eyecare.overlay;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.util3.CommonUtils;
import app.util4.SystemUiUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;

public final class ToastOverlay {
    /**
     * Lazily created shared instance.
     */
    public static ToastOverlay instance;
    public FrameLayout overlayView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    /**
     * The toast's TN object and its show and hide methods, filled in by hookToastWindow.
     */
    public Object tnObject;
    public Method showMethod;
    public Method hideMethod;
    /**
     * Last portrait height, shared by all instances and reused as a landscape width. It is
     * separate from OverlayWindow.lastHeight.
     */
    public static int lastHeight;

    public boolean shown = false;
    public final Context context;
    public Toast toast;

    public ToastOverlay(Context context) {
        this.context = context;
    }

    public static ToastOverlay getInstance(Context context) {
        if (instance == null) instance = new ToastOverlay(context.getApplicationContext());
        return instance;
    }

    public void refresh() {
        final Context context = this.context;
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_eye_protection", false)) return;

        boolean isProtectionTimeEnabled = CommonUtils.isProtectionTimingEnabled(context);
        String startTimeStr = CommonUtils.getProtectionStartTime(context);
        String endTimeStr = CommonUtils.getProtectionEndTime(context);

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

            // Same window test as OverlayWindow.refresh: a same-day window hides before start and
            // at or after end, equal times always hide, and a window past midnight hides from end
            // up to start.
            if (isTimeAfter(sHour, sMinute, eHour, eMinute)) {
                if (isTimeAfter(hours, minutes, sHour, sMinute)) {
                    hide();
                    return;
                } else if (!isTimeAfter(hours, minutes, eHour, eMinute)) {
                    hide();
                    return;
                }
            } else {
                if (sHour == eHour && sMinute == eMinute) {
                    hide();
                    return;
                } else if (isTimeAfter(hours, minutes, sHour, sMinute) && !isTimeAfter(hours, minutes, eHour, eMinute)) {
                    hide();
                    return;
                }
            }
            // Inside the window, or with timing off, the first call builds and shows the view, and
            // later calls lay it out again and reshow it.
            if (!shown) {
                if (overlayView == null) createView();
                show();
            } else updateToast();
        } else if (!shown) {
            if (overlayView == null) createView();
            show();
        } else if (shown) updateToast();
    }

    public static boolean isTimeAfter(int fHour, int fMinute, int sHour, int sMinute) {
        if (sHour > fHour) return true;
        else return fHour == sHour && sMinute > fMinute;
    }

    public void createView() {
        final Context context = this.context;
        overlayView = new FrameLayout(context);
        int strength = PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_eye_protection_color", 64);
        // Default 64 becomes 25 after dividing by 2.55, before argbForStrength clamps it.
        overlayView.setBackgroundColor(argbForStrength((int) (strength / 2.55)));
    }

    public static int argbForStrength(int strength) {

        // Clamped to 10–80. Example: 80 gives alpha 180 and blue (int) 12.0 = 12.
        if (strength < 10) strength = 10;
        else if (strength > 80) strength = 80;

        int answer;

        int b1, a1;
        a1 = (int) (180 * (strength / 80f));
        b1 = (int) (60 - 60 * (strength / 100f));
        answer = Color.argb(a1, 200, 180, b1);

        return answer;

    }

    /**
     * Uses only usable display metrics plus SystemUiUtils bar heights, never the real size.
     * windowManager and layoutParams must already be set by hookToastWindow.
     */
    public void updateLayoutParams() {
        final Context context = this.context;
        boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        if (isLandscape) {
            layoutParams.gravity = Gravity.START;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

            int width;
            // Example: a stored height of 2340 and a usable width of 2210 give a width of 2340.
            if (lastHeight != 0 && displayMetrics.widthPixels <= lastHeight) width = lastHeight;
            else width = displayMetrics.widthPixels + SystemUiUtils.getNavigationBarHeight(context.getResources()) + SystemUiUtils.getStatusBarHeight(context);
            layoutParams.width = width;
        } else {
            layoutParams.gravity = Gravity.TOP;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Stores the portrait height for later landscape calls.
            layoutParams.height = displayMetrics.heightPixels + SystemUiUtils.getStatusBarHeight(context) + SystemUiUtils.getNavigationBarHeight(context.getResources());
            lastHeight = layoutParams.height;
        }
    }

    // Takes over the toast's internal TN window to host the overlay view.
    public void hookToastWindow() {
        final Context context = this.context;
        try {
            // Requires toast to be set. A reflective failure is printed and swallowed, keeping
            // fields assigned before it and leaving the rest unchanged.
            Field sField_TN = toast.getClass().getDeclaredField("mTN");
            sField_TN.setAccessible(true);
            tnObject = sField_TN.get(toast);
            showMethod = tnObject.getClass().getMethod("show");
            hideMethod = tnObject.getClass().getMethod("hide");

            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Field mParamsField = tnObject.getClass().getDeclaredField("mParams");
            mParamsField.setAccessible(true);
            layoutParams = (WindowManager.LayoutParams) mParamsField.get(tnObject);
            // The toast's own params object is edited in place. Its flags are replaced, not
            // extended.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            if (SystemUiUtils.isKitKatOrLater) layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            float brightness = PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_eye_protection_brightness", 0.0f);
            layoutParams.dimAmount = brightness;
            // Must come after windowManager and layoutParams are assigned above.
            updateLayoutParams();

            Field mNextViewField = tnObject.getClass().getDeclaredField("mNextView");
            mNextViewField.setAccessible(true);
            // Copies the view given to the toast by setView into the TN's mNextView field, after
            // the params are ready.
            mNextViewField.set(tnObject, toast.getView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        // Does nothing unless shown. Failures of the hide call are swallowed, and shown is cleared
        // regardless.
        if (!shown) return;

        if(overlayView == null){
            createView();
            show();
        }

        if (shown) {
            try {
                hideMethod.invoke(tnObject);
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            } catch (Exception ignored) {

            }
            shown = false;
        }
    }

    public void show() {
        if (shown) return;

        // The toast is created once and reused. Each show reassigns the view and rehooks, so the
        // params reflect current preferences and orientation.
        if(toast == null) toast = new Toast(context);
        toast.setView(overlayView);
        hookToastWindow();

        try {
            showMethod.invoke(tnObject);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception ignored) {

        }
        // Set even when the show call threw.
        shown = true;
    }

    public void updateToast() {
        // Hooks only when params or the window manager are missing; the view is laid out again
        // only while attached.
        if(toast == null) {
            toast = new Toast(context);
            toast.setView(overlayView);
        }
        if(layoutParams == null || windowManager == null) hookToastWindow();
        if(layoutParams != null && windowManager != null) {
            updateLayoutParams();
            if (overlayView != null && overlayView.getParent() != null) windowManager.updateViewLayout(overlayView, layoutParams);
        }
        try {
            // Show is invoked on every update. A null showMethod from a failed hook throws inside
            // the try and is swallowed.
            showMethod.invoke(tnObject);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception ignored) {

        }
    }
}
