/*
 * Runs as a started service that puts views over other apps through `WindowManager`: a strip as
 * tall as the status bar, plus the notification and control center panels, which are added
 * invisible. Every start command adds these windows if the strip has none yet, then slides the
 * notification center in. The strip's touches go to an `OverlayTouchListener` built with this
 * service. The static instance lets other code reach the running service; `onDestroy` removes the
 * windows, unregisters the receiver and clears the instance.
 */
package com.model.creative.notificationtoolbar;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.listeners.ActionReceiver;
import com.model.creative.launcher.setting.data.SettingData;
import com.welrovan.controlcenter.ControlCenterPanel;

import notification.overlay.OverlayTouchListener;

/**
 * Hosts the pull-down overlays over other apps: a thin strip along the top of the screen (its left
 * part pulls the notification center down, its middle starts search, its right part pulls the
 * control center) and the two panels, kept as hidden windows above the screen until pulled.
 */
public class OverlayService extends Service {
    /**
     * Set in `onCreate` and cleared in `onDestroy`, so it is null while no service is alive.
     */
    public static OverlayService instance;
    public WindowManager windowManager;
    public View anchorView;
    public View floatingView;
    public View rootView;
    public NotificationCenterView notificationCenterView;
    public ControlCenterPanel controlCenterView;
    public float downX;
    public float downY;
    public float maxY;
    public boolean searchArmed;
    ActionReceiver closeReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        notificationCenterView = new NotificationCenterView(this);
        rootView = notificationCenterView;
        controlCenterView = new ControlCenterPanel(this);
        anchorView = new View(this);
        anchorView.setOnTouchListener(new OverlayTouchListener(this));
        floatingView = anchorView;
        closeReceiver = new ActionReceiver(this, 11);
        // Listens for `ACTION_CLOSE_SYSTEM_DIALOGS`, which the system sends when system dialogs
        // should close. It is registered exported so that system broadcast can reach it.
        ContextCompat.registerReceiver(this, closeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showOverlay();
        // `START_STICKY` lets the system restart the service after its process is killed, possibly
        // with a null intent; the intent is not read here.
        return START_STICKY;
    }

    /** Puts the strip and the (hidden) panels on screen once, then pulls the notification center down. */
    public void showOverlay() {
        // A strip with a parent means the windows were added already, so a repeated start only
        // pulls the notification center down.
        if (anchorView.getParent() == null) {
            // `TYPE_APPLICATION_OVERLAY` exists from API 26; older systems get `TYPE_PHONE`.
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            // Looks up the framework's `status_bar_height` dimension; the identifier is 0 when it
            // is missing, and then the strip is 48 px tall. For example, a 24 dp bar at density
            // 3.0 gives 72 px.
            int statusBar = getResources().getIdentifier("status_bar_height", "dimen", "android");
            WindowManager.LayoutParams strip = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    statusBar > 0 ? getResources().getDimensionPixelSize(statusBar) : 48, type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            strip.gravity = Gravity.TOP;
            for (View panel : new View[]{notificationCenterView, controlCenterView}) {
                // The panels go on screen invisible with their own layout params; the show methods
                // later make them visible and slide them in.
                panel.setVisibility(View.INVISIBLE);
                addWindow(panel, panel.getLayoutParams());
            }
            addWindow(anchorView, strip);
        }
        showNotificationCenter();
    }

    void addWindow(View view, android.view.ViewGroup.LayoutParams params) {
        try {
            windowManager.addView(view, params);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void toggleOverlayPanel() {
        // Visible with zero translation means fully pulled down, and then it is hidden. In any
        // other state `showOverlay` adds the windows if needed and pulls the panel down.
        if (notificationCenterView.getVisibility() == View.VISIBLE && notificationCenterView.getTranslationY() == 0f) {
            notificationCenterView.setShown(false);
        } else {
            showOverlay();
        }
    }

    public boolean showNotificationCenter() {
        if (notificationCenterView == null) return false;
        // Starts one full panel height above its place so `setShown` can bring it in. Before the
        // panel's first layout its height is 0, so it starts in place.
        notificationCenterView.setTranslationY(-notificationCenterView.getHeight());
        notificationCenterView.setVisibility(View.VISIBLE);
        notificationCenterView.setShown(true);
        return true;
    }

    public boolean showControlCenter() {
        // Returns false, showing nothing, when the panel is missing or the launcher's control
        // center setting is off.
        if (controlCenterView == null || !SettingData.getLauncherControlCenterEnable(this)) return false;
        controlCenterView.setTranslationY(-controlCenterView.getHeight());
        controlCenterView.setVisibility(View.VISIBLE);
        controlCenterView.setPanelVisible(true);
        return true;
    }

    @Override
    public void onDestroy() {
        try {
            // Throws if the receiver isn't registered; that is swallowed so the rest of the
            // teardown still runs.
            unregisterReceiver(closeReceiver);
        } catch (Exception ignored) {
        }
        for (View view : new View[]{anchorView, controlCenterView, notificationCenterView}) {
            try {
                // Only views that were added as windows have a parent and are removed. Each
                // removal has its own try, so one failure doesn't skip the others.
                if (view.getParent() != null) windowManager.removeView(view);
            } catch (Exception ignored) {
            }
        }
        instance = null;
        super.onDestroy();
    }
}
