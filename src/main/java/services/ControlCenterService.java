/*
 * Keeps the control center's floating side button on screen while the service runs. onCreate
 * builds the button and registers a receiver for four package-prefixed actions. onStartCommand
 * checks the enabling preference, goes foreground on Android O and later, and then adds the button
 * overlay. A click first turns a pending controlsChanged into recreatePanel, and only then does
 * the button's own click handling broadcast the open request. onDestroy unregisters the receiver
 * and removes both the button and the panel from the window manager.
 */
package services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.controlcenter.events.ActionReceiver;
import app.controlcenter.events.ControlCenterBinder;
import app.controlcenter.events.FullscreenHideListener;
import com.welrovan.controlcenter.ControlCenterPanel;

/**
 * Runs the control center over other apps while the setting pref_enable_control_center is on: a
 * floating button at the screen's right edge opens the full-screen panel (ActionReceiver kind 0
 * handles the open, close and button broadcasts). It stops itself when the setting is off.
 */
public class ControlCenterService extends Service {
    /**
     * Null until a panel has been created; onDestroy checks for that before removing it.
     */
    public ControlCenterPanel controlCenterPanel;
    public boolean recreatePanel;
    public SideButtonView sideButton;
    public View controlCenterButton;
    /** Set when the chosen shortcuts change; the next open builds a new panel. */
    public Boolean controlsChanged = Boolean.FALSE;
    public ActionReceiver receiver;
    WindowManager windowManager;

    @Override
    public IBinder onBind(Intent intent) {
        return new ControlCenterBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        sideButton = new SideButtonView(this) {
            @Override
            public boolean performClick() {
                // The flag is converted before super.performClick() runs the listener that
                // broadcasts the open request, so recreatePanel is already true by the time that
                // broadcast is handled.
                if (Boolean.TRUE.equals(controlsChanged)) {
                    recreatePanel = true;
                    controlsChanged = Boolean.FALSE;
                }
                return super.performClick();
            }
        };
        // The same object is kept under its View type; this is the view that
        // showControlCenterButton and onDestroy add to and remove from the window manager.
        controlCenterButton = sideButton;
        controlCenterButton.setOnSystemUiVisibilityChangeListener(new FullscreenHideListener(this, windowManager));
        receiver = new ActionReceiver(this, 0);
        IntentFilter filter = new IntentFilter();
        filter.addAction(getPackageName() + ".service_open_control_center");
        filter.addAction(getPackageName() + ".service_close_control_center");
        filter.addAction(getPackageName() + ".hide_control_center_button");
        filter.addAction(getPackageName() + ".show_control_center_button");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; SideButtonView's broadcast
        // still arrives because it is sent with setPackage to this app.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An unset preference counts as off, and START_NOT_STICKY stops the system from restarting
        // the service it has just stopped.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_enable_control_center", false)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The channel id must match the one passed to Notification.Builder below. Creating a
            // channel that already exists on a later start does not add a second one.
            // IMPORTANCE_MIN keeps the notification out of the way.
            manager.createNotificationChannel(new NotificationChannel("control_center", "Control center", NotificationManager.IMPORTANCE_MIN));
            try {
                startForeground(1, new Notification.Builder(this, "control_center")
                        .setSmallIcon(getApplicationInfo().icon).setContentTitle(getApplicationInfo().loadLabel(getPackageManager())).build());
            } catch (RuntimeException e) {
                // The aapt here knows no foreground-service type for the manifest; the service
                // then runs as a plain started service.
                e.printStackTrace();
            }
        }
        // This runs on every start command. That is harmless because showControlCenterButton
        // returns at once when the button is already attached.
        showControlCenterButton();
        // START_STICKY asks the system to recreate the service after it is killed, which brings
        // the button back.
        return START_STICKY;
    }

    /** Adds the floating button to the screen (once; it needs the draw-over-apps permission). */
    public void showControlCenterButton() {
        // A non-null parent means the button is already in a window, so it is not added twice.
        // Without the overlay permission nothing happens, and the next start command tries again.
        if (controlCenterButton.getParent() != null || !Settings.canDrawOverlays(this)) return;
        // TYPE_APPLICATION_OVERLAY is the overlay type required from Android O on, and TYPE_PHONE
        // is used before that. FLAG_NOT_FOCUSABLE leaves key input with the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        // Places the button at the end edge (the right edge in left-to-right layouts), centred
        // vertically.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        try {
            windowManager.addView(controlCenterButton, params);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is ignored here.
            unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
        // Each view is removed only when it exists and is attached, so a panel that was never
        // opened is skipped.
        for (View view : new View[]{controlCenterButton, controlCenterPanel}) {
            try {
                if (view != null && view.getParent() != null) windowManager.removeView(view);
            } catch (Exception ignored) {
            }
        }
        super.onDestroy();
    }
}
