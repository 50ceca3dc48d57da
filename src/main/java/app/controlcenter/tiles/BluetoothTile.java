/*
 * Toggles Bluetooth from a control-center tile and mirrors the adapter's enabled state in its
 * icon. bindView picks the icon from BluetoothAdapter.isEnabled and registers a ThemeReceiver for
 * ACTION_STATE_CHANGED, which release unregisters. start2 computes the opposite state and hands it
 * with the adapter to a DeferredTask on a new thread. That happens when
 * FeatureFlags.permissionDialogEnabled is off or PermissionHelper.checkBluetoothConnectPermission
 * returns 0. Otherwise it may show a dialog whose positive button goes to a
 * PermissionClickListener. pause opens the Bluetooth settings screen.
 */
package app.controlcenter.tiles;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.core.FeatureFlags;
import app.event.AbstractPlayer;
import app.event.DeferredTask;
import app.event.PermissionClickListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.model.creative.launcher.PermissionHelper;
import com.weather.widget.ThemeReceiver;

import switchbutton.SwitchViewImageView;

public final class BluetoothTile extends AbstractPlayer {
    public final Context context;

    public final ControlCenterPanel panel;
    public final int[] iconIds = {2131231734, 2131231736};

    public ImageView icon;
    public ThemeReceiver receiver;

    public BluetoothTile(ControlCenterPanel panel,Context context) {
        super(context);
        this.context = context;
        this.panel = panel;
    }

    @Override
    public void release() {
        try {
            ((Context) this.data).unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void pause() {
        Context context = (Context) this.data;
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FeatureFlags.startIntent(context, intent);
        panel.sendCloseBroadcast();
    }

    @Override
    public void start2() {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean enabled = false;
        if (defaultAdapter != null) {
            enabled = defaultAdapter.isEnabled();
        }
        // The target is the inverse of the current state: 1 when the adapter is off or absent, 0
        // when it is on.
        int bluetooth = enabled ? 0 : 1;
        BluetoothAdapter defaultAdapter2 = BluetoothAdapter.getDefaultAdapter();
        // With no adapter nothing is toggled, though the close rule at the end still applies.
        if (defaultAdapter2 != null) {
            if (!FeatureFlags.permissionDialogEnabled || PermissionHelper.checkBluetoothConnectPermission((Context) this.data) == 0) {
                Thread thread = new Thread(new DeferredTask(bluetooth, defaultAdapter2));
                thread.start();
            } else if (FeatureFlags.activityDialogEnabled && (this.data instanceof Activity)) {
                Activity activity = (Activity) this.data;
                if (!activity.isDestroyed()) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder((Context) this.data, 2132017997);
                    builder.setTitle(2131951654).setPositiveButton(2131952253, new PermissionClickListener(this, 0)).setNegativeButton(2131952386, null);
                    Drawable background = builder.getBackground();
                    // The corners are rounded only when the builder's background is a
                    // MaterialShapeDrawable.
                    if (background instanceof MaterialShapeDrawable) {
                        MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) background;
                        shapeDrawable.setCornerSize(((Context) this.data).getResources().getDimension(2131165339));
                    }
                    builder.show();
                }
            }
        }
        // On brands containing oneplus (in three casings), motorola or samsung, the panel stays
        // open; on all others it is asked to close. The match is case-sensitive, so a brand string
        // "Samsung" would not match.
        String brand = Build.BRAND;
        if (!brand.contains("oneplus") && !brand.contains("OnePlus") && !brand.contains("Oneplus") && !brand.contains("motorola") && !brand.contains("samsung")) {
            panel.sendCloseBroadcast();
        }
    }

    public void bindView(SwitchViewImageView imageView) {
        int state=0;
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter != null) {
            // No adapter leaves state 0, the off icon.
            if(defaultAdapter.isEnabled()) state=1;
        }
        this.icon = imageView;
        imageView.setImageResource(iconIds[state]);
        this.receiver = new ThemeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // A failed registration is swallowed, so the icon then keeps the state read at bind time.
        try {
            ContextCompat.registerReceiver((Context) this.data,this.receiver,filter, ContextCompat.RECEIVER_EXPORTED);
        } catch (Exception ignored) {
        }
    }
}
