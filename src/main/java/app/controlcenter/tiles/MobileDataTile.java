/*
 * Shows mobile-data connectivity on a control-center tile but does not switch it: start2 and pause
 * both open the data-roaming settings screen and ask the panel to close. bindView reads the
 * connected flag of the TYPE_MOBILE network for the icon. It then registers an ActionReceiver for
 * CONNECTIVITY_ACTION broadcasts, which release unregisters.
 */
package app.controlcenter.tiles;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.controlcenter.events.ActionReceiver;
import app.core.FeatureFlags;
import app.event.AbstractPlayer;

import com.welrovan.controlcenter.ControlCenterPanel;

import switchbutton.SwitchViewImageView;

public final class MobileDataTile extends AbstractPlayer {
    public final ControlCenterPanel panel;
    public final int[] iconIds = {2131231704, 2131231705};

    public final ConnectivityManager connectivityManager;
    public ImageView icon;
    public ActionReceiver receiver;
    public MobileDataTile(ControlCenterPanel panel,Context context) {
        super(context);
        this.panel = panel;
        // The ConnectivityManager is fetched once here and reused by bindView.
        this.connectivityManager=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public void release() {
        // Any exception is ignored, so release before bindView or twice does not throw.
        try {
            ((Context) this.data).unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
    }
    @Override
    public void pause() {
        Context context = (Context) this.data;
        Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FeatureFlags.startIntent(context, intent);
        panel.sendCloseBroadcast();
    }

    /**
     * Same steps as pause: the tile has no way to change mobile data itself, so a tap leads to the
     * settings screen.
     */
    @Override
    public void start2() {
        Context context = (Context) this.data;
        Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FeatureFlags.startIntent(context, intent);
        panel.sendCloseBroadcast();
    }

    public void bindView(SwitchViewImageView i) {
        this.icon=i;
        boolean state = false;
        try {
            // A null result or a thrown exception leaves the icon
            // showing off.
            NetworkInfo ni=this.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Only a connected mobile network, not merely an available one, turns the icon on.
            if(ni.isConnected()){
                state = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The receiver is kept in the field so release unregisters this same instance.
        receiver = new ActionReceiver(this);

        i.setImageResource(iconIds[state ? 1 : 0]);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        ContextCompat.registerReceiver((Context) this.data,this.receiver,filter, ContextCompat.RECEIVER_EXPORTED);
    }
}
