/*
 * Tracks available networks by registering a NetworkChangeCallback with the system. The callback
 * fills activeNetworks and networkTypes, and isReady reports whether at least one network is
 * currently known. bind must run first, because it sets the connectivityManager field that the
 * callback reads.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import java.util.HashMap;
import java.util.HashSet;

import app.event.AbstractPlayer;

public final class NetworkMonitor extends AbstractPlayer {
    /**
     * Holds the string form of each available network; these are the same keys used in
     * networkTypes.
     */
    public final HashSet activeNetworks = new HashSet();
    /**
     * Maps a network's string form to "mobile" or "wifi".
     */
    public final HashMap networkTypes = new HashMap();
    public final NetworkChangeCallback networkCallback = new NetworkChangeCallback(this);
    public ConnectivityManager connectivityManager;

    public NetworkMonitor() {
        super(2);
    }

    @Override
    public final boolean isReady() {
        return !activeNetworks.isEmpty();
    }

    @Override
    public final void bind(Context context) {
        connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // An unmodified builder, so which networks match is left to the builder's defaults.
            NetworkRequest request = new NetworkRequest.Builder().build();
            try {
                // If registration fails silently, no network is ever added and isReady stays
                // false.
                connectivityManager.registerNetworkCallback(request, networkCallback);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void unbind(Context context) {
        // The manager is fetched again so unbind works without a prior bind. Unregistering a
        // callback that was never registered throws, and the exception is ignored.
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception ignored) {
            }
        }
    }
}
