package app.tiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.ImageView;

import app.controls.ControlToggle;

import com.model.creative.launcher.R;

/** Mobile data (kind 0) or sound (kind 1) toggle. */
public final class SignalToggleTile extends ControlToggle {
    public ImageView imageView;

    public SignalToggleTile(Activity activity, int kind) {
        super(activity, kind);
    }

    /** Shows whether mobile data is connected (network type 0 is TYPE_MOBILE). */
    public void bindView(ImageView view) {
        imageView = view;
        boolean connected = false;
        try {
            NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(0);
            connected = info != null && info.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.setImageResource(connected ? R.drawable.tile_data_on : R.drawable.tile_data_off);
    }

    /** Apps cannot switch mobile data, so a tap opens the system's data settings. */
    public void handleClick() {
        Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
