/*
 * Toggles airplane mode from a control-center tile and keeps its icon in step with the
 * AIRPLANE_MODE_ON global setting. bindView reads the setting to pick the icon and registers an
 * ActionReceiver for airplane-mode change broadcasts, which release unregisters. start2 flips the
 * setting, while pause goes straight to the airplane-mode settings screen; both then ask the panel
 * to close.
 */
package app.controlcenter.tiles;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.core.FeatureFlags;
import app.event.AbstractPlayer;
import app.listeners.ActionReceiver;

import com.welrovan.controlcenter.ControlCenterPanel;

import switchbutton.SwitchViewImageView;

public final class AirplaneModeTile extends AbstractPlayer {
    public final ControlCenterPanel panel;
    /**
     * Icons indexed by the airplane state, 0 for off and 1 for on, so any state used as an index
     * must be 0 or 1.
     */
    public final int[] iconIds = {2131231699, 2131231700};


    public ActionReceiver receiver;
    public ImageView icon;

    public AirplaneModeTile(ControlCenterPanel panel,Context context) {
        super(context);
        this.panel = panel;
    }

    @Override
    public void release() {
        // Any exception is ignored, so release before bindView, or a second release, does not
        // throw.
        try {
            ((Context) this.data).unregisterReceiver(receiver);
        } catch (Exception ignored){
        }
    }

    @Override
    public void pause() {
        FeatureFlags.startIntent((Context) this.data, new Intent("android.settings.AIRPLANE_MODE_SETTINGS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        panel.sendCloseBroadcast();
    }

    @Override
    public void start2() {
        // Only 0 and 1 lead to a write: 0 becomes 1 and 1 becomes 0; any other value leaves the
        // setting alone, and the panel still closes.
        int airplane = readAirplaneMode();
        if (airplane != 0) {
            if (airplane == 1) {
               setAirplaneMode(0);
            }
        } else {
            setAirplaneMode(1);
        }
        panel.sendCloseBroadcast();
    }

    public int readAirplaneMode() {
        ContentResolver resolver = ((Context) this.data).getContentResolver();
        try {
            // getString returns null when the setting is absent, and parseInt then throws
            // NumberFormatException, so an absent or non-numeric value reads as 0.
            return Integer.parseInt(Settings.Global.getString(resolver, Settings.Global.AIRPLANE_MODE_ON));
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    public void bindView(SwitchViewImageView imageView) {
        this.icon =imageView;
        int state=readAirplaneMode();
        imageView.setImageResource(iconIds[state]);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        receiver= new ActionReceiver(this);
        // The receiver is kept in the field so release unregisters this same instance.
        ContextCompat.registerReceiver((Context) this.data, receiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    public void setAirplaneMode(int state) {
        Context context = (Context) this.data;
        Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        // The extra carries the new state as a boolean, true only for state 1.
        intent.putExtra("state", state == 1);
        try {
            // The write and the broadcast can be refused without system permission. In that case the
            // settings screen is opened so the user can toggle the mode there.
            Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, state);
            context.sendBroadcast(intent);
        } catch (Exception exception) {
            FeatureFlags.startIntent(context, new Intent("android.settings.AIRPLANE_MODE_SETTINGS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
