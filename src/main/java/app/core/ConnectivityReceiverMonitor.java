/*
 * Registers and unregisters a DispatchReceiver for the connectivity-change broadcast, and reports
 * readiness through a flag that starts true.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import app.event.AbstractPlayer;
import app.launcher.apps.DispatchReceiver;

public final class ConnectivityReceiverMonitor extends AbstractPlayer {
    public final DispatchReceiver receiver = new DispatchReceiver(this, 5);
    /**
     * Nothing in this class clears the flag, so isReady returns true unless other code changes it.
     */
    public boolean ready = true;

    public ConnectivityReceiverMonitor() {
        super(2);
    }

    @Override
    public final boolean isReady() {
        return ready;
    }

    @Override
    public final void bind(Context context) {
        Context appContext = context.getApplicationContext();
        try {
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            // Any registration failure is printed and swallowed, so bind never throws.
            ContextCompat.registerReceiver(context, receiver, filter, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void unbind(Context context) {
        Context appContext = context.getApplicationContext();
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException;
            // the catch prints it, so unbind can be called without a prior bind.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
