package app.toggle;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.controlcenter.events.ActionReceiver;

import com.model.creative.launcher.R;
import com.model.creative.launcher.util.WifiObserved;

/**
 * A switch shown as one image per state (frameIds, by currentFrame()). Kind 1 is Wi-Fi: off and
 * on; a tap turns Wi-Fi over and the state broadcast (ActionReceiver kind 3) shows the new frame.
 */
public final class FrameSwitcher {
    public final Context context;
    public final int kind;
    public final int[] frameIds;
    public ImageView imageView;
    private ActionReceiver receiver;

    public FrameSwitcher(Context context, int kind) {
        this.context = context;
        this.kind = kind;
        this.frameIds = new int[]{R.drawable.quick_setting_wifi_disabled, R.drawable.quick_setting_wifi};
    }

    /** The frame for the current state: 1 when Wi-Fi is on, else 0. */
    public int currentFrame() {
        return WifiObserved.getWifiObserved(context).getWifiStatus() == WifiManager.WIFI_STATE_ENABLED ? 1 : 0;
    }

    public void bindView(ImageView view) {
        imageView = view;
        view.setImageResource(frameIds[currentFrame()]);
        if (receiver == null) {
            receiver = new ActionReceiver(this, 3);
            ContextCompat.registerReceiver(context, receiver,
                    new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /** Stops following the Wi-Fi state until bindView is called again. */
    public void unbindView() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void toggle() {
        WifiObserved.getWifiObserved(context).tap();
    }
}
