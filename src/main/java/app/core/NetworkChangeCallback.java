/*
 * Mirrors system network events into the owning NetworkMonitor. onAvailable adds the network's
 * string form to activeNetworks and tags it mobile or wifi in networkTypes; onLost removes it from
 * both. After either update, every non-null ChangeListener in the owner's data list has onChange
 * called. Both callbacks read the owner's connectivityManager, which the owner sets in bind before
 * registering.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor owner;

    public NetworkChangeCallback(NetworkMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        // The network is marked active before its type is checked. A network with neither cellular
        // nor wifi transport therefore counts as available but gets no networkTypes entry.
        owner.activeNetworks.add(network.toString());

        NetworkInfo info = owner.connectivityManager.getNetworkInfo(network);
        NetworkCapabilities capabilities = owner.connectivityManager
                .getNetworkCapabilities(network);

        // When info or capabilities is null, only the type tag is skipped; listeners are still
        // notified.
        if (info != null && capabilities != null) {
            try {
                // Cellular is checked first, so a network that reports both transports is tagged
                // mobile.
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    owner.networkTypes.put(network.toString(), "mobile");
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    owner.networkTypes.put(network.toString(), "wifi");
                }

                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                network.toString();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Listeners are read by index from the owner's data, which is cast to ArrayList on each
        // access.
        for (int i = 0; i < ((java.util.ArrayList) owner.data).size(); i++) {

            ChangeListener category = (ChangeListener) ((java.util.ArrayList) owner.data).get(i);
            if (category != null) {

                category.onChange();

            }
        }


    }


    @Override
    public void onLost(Network network) {
        super.onLost(network);
        try {
            NetworkInfo info = owner.connectivityManager.getNetworkInfo(network);


            // The lost network is removed from both activeNetworks and the type map.
            owner.activeNetworks.remove(network.toString());
            owner.networkTypes.remove(network.toString());
            if (info != null) {
                info.toString();
            }

            network.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // This loop sits outside the try, so listeners are notified even if the removal threw.
        for (int i = 0; i < ((java.util.ArrayList) owner.data).size(); i++) {

            ChangeListener category = (ChangeListener) ((java.util.ArrayList) owner.data).get(i);
            if (category != null) {

                category.onChange();

            }
        }

    }
}
