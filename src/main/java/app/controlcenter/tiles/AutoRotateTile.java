/*
 * Toggles the accelerometer auto-rotate setting from a control-center tile. bindView shows the
 * current ACCELEROMETER_ROTATION value and registers a ContentChangeObserver on that setting's
 * URI. The observer is held in a static field that release unregisters and clears. start2 first
 * checks write-settings permission on Android M and later; without it the user is sent to the
 * permission screen, otherwise the setting is flipped. setRotationLock and updateIcon both set the
 * icon and send a package-scoped state_change broadcast with type lock, so other parts of the app
 * learn the new state.
 */
package app.controlcenter.tiles;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import app.event.AbstractPlayer;
import app.event.ContentChangeObserver;

import com.welrovan.controlcenter.ControlCenterPanel;

import switchbutton.SwitchViewImageView;

public final class AutoRotateTile extends AbstractPlayer {
    public final ControlCenterPanel panel;
    public final int[] iconIds = {2131232030, 2131232031};
    /**
     * Static, so one observer reference is shared by every instance; each bindView replaces it and
     * release clears it.
     */
    public static ContentChangeObserver observer;

    public ImageView icon;

    public final Context context;

    public AutoRotateTile(ControlCenterPanel panel, Context context) {
        super(context);
        this.context = context;
        this.panel = panel;
    }

    @Override
    public void release() {
        if (AutoRotateTile.observer != null) {
            try {
                ((Context) this.data).getContentResolver().unregisterContentObserver(AutoRotateTile.observer);
            } catch (Exception ignored) {
            }
            AutoRotateTile.observer = null;
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void start2() {
        // Holds write-settings permission, not read permission. It starts true so that below
        // Android M, where canWrite is not checked, the toggle always proceeds.
        boolean readPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Context context = (Context) data;
            if (context != null) {
                readPermission = Settings.System.canWrite(context);
                if (!readPermission) {
                    Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    permissionIntent.setData(Uri.parse("package:" + context.getPackageName()));
                    permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The toast and the close broadcast go out before the permission screen is
                    // started, so the panel is asked to close even if that screen cannot be
                    // opened.
                    Toast.makeText(context, 2131953735, Toast.LENGTH_LONG).show();
                    Intent closeIntent = new Intent(androidx.constraintlayout.core.Outlines.packageAction(context, new StringBuilder(),
                            ".service_close_control_center"));
                    // setPackage limits the close broadcast to receivers in this app's own
                    // package.
                    closeIntent.setPackage(context.getPackageName());
                    context.sendBroadcast(closeIntent);
                    try {
                        context.startActivity(permissionIntent);
                    } catch (ActivityNotFoundException exception) {
                        // Meizu: fall back to the app details screen
                        if (TextUtils.equals("Meizu", Build.BRAND)) {
                            Intent intent2 = new Intent();
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent2.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent2.setData(Uri.fromParts("package", context.getPackageName(), null));
                            context.startActivity(intent2);
                        }
                        // On brands other than Meizu nothing is opened after the failure; only the
                        // stack trace is printed.
                        exception.printStackTrace();
                    }
                }
            }
        }
        // Without write permission the setting is left alone; the close broadcast below still
        // runs.
        if (readPermission) {
            // Only 0 and 1 are flipped: 0 (auto-rotate off) turns it on and 1 turns it off; other
            // values change nothing.
            int rotation = readRotation();
            if (rotation != 0) {
                if (rotation == 1) {
                    setRotationLock(0);
                }
            } else {
                setRotationLock(1);
            }
        }
        panel.sendCloseBroadcast();
    }

    public int readRotation() {
        try {
            // getInt without a default throws SettingNotFoundException when the setting is absent;
            // that case reads as 1, auto-rotate on.
            return Settings.System.getInt(((Context) this.data).getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return 1;
        }
    }

    public void bindView(SwitchViewImageView imageView) {
        this.icon = imageView;
        int state=readRotation();
        imageView.setImageResource(iconIds[state]);
        observer = new ContentChangeObserver(this);
        // notifyForDescendants is true, so changes under the setting's URI also reach the
        // observer.
        context.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, observer);
    }

    /**
     * Refreshes the icon and broadcasts the state without writing the setting; state must be 0 or
     * 1 to index iconIds.
     */
    public void updateIcon(int state) {
        icon.setImageResource(iconIds[state]);
        Context context = (Context) data;
        Intent intent = new Intent(androidx.constraintlayout.core.Outlines.packageAction(context, new StringBuilder(), ".state_change"));
        intent.putExtra("type", "lock");
        intent.putExtra("state", state);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public void setRotationLock(int state) {
        Context context = (Context) this.data;
        // Before auto-rotate is turned off, the current display rotation is stored as
        // user_rotation.
        if (state == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // getRotation gives the screen's current rotation as a Surface.ROTATION_* value from 0
            // to 3, so the screen keeps its present orientation once rotation is locked.
            int rotation = wm.getDefaultDisplay().getRotation();
            Settings.System.putInt(context.getContentResolver(), "user_rotation", rotation);
        }
        // Any state other than 1 writes 0, but the icon lookup below still indexes with state
        // itself.
        if(state==1) {
            Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        }else{
            Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        }
        icon.setImageResource(iconIds[state]);
        // This is the same package-scoped broadcast as in updateIcon, carrying type lock and the
        // new state.
        Intent intent = new Intent(androidx.constraintlayout.core.Outlines.packageAction(context, new StringBuilder(), ".state_change"));
        intent.putExtra("type", "lock");
        intent.putExtra("state", state);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
