/*
 * Maps network names to NetworkState objects. Tasks such as Bb2Closure4 read or swap the map
 * through the static accessors. getNetwork and getNetworkKey return null for an unknown name and
 * for a null map. allNetworksReady answers whether any network is still pending.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps the state of each registered ad network, keyed by network name.
 */
public final class NetworkRegistry {
    private Map<String, NetworkState> networks = new HashMap<>();

    /**
     * Returns the map it stores, so the assignment can be used as an expression; passing null
     * makes the lookups return null.
     */
    public static Map setNetworks(NetworkRegistry registry, Map map) {
        registry.networks = map;
        return map;
    }

    public final void addNetwork(String name) {
        // A duplicate name replaces the earlier NetworkState for that name with a fresh one.
        networks.put(name, new NetworkState(name));
    }

    public NetworkRegistry() {
        // The handler is created but not kept.
        new Handler(Looper.getMainLooper());
    }

    public static Map getNetworks(NetworkRegistry registry) {
        return registry.networks;
    }

    public static NetworkState getNetwork(NetworkRegistry registry, String name) {
        Map<String, NetworkState> map = registry.networks;
        if (map != null) {
            return map.get(name);
        }
        return null;
    }

    public final String getNetworkKey(String name) {
        Map<String, NetworkState> map = networks;
        NetworkState network;
        if (map != null) {
            network = map.get(name);
        } else {
            network = null;
        }
        if (network != null) {
            return network.getNetworkKey();
        }
        return null;
    }

    public final synchronized boolean allNetworksReady() {
        // Iterates over a copy of the values, so changes made to the map during the scan do not
        // disturb it; an empty map yields true.
        for (Iterator iterator = new ArrayList<>(networks.values()).iterator(); iterator.hasNext();) {
            NetworkState network = (NetworkState) iterator.next();
            if (network.isPending()) {
                return false;
            }
        }
        return true;
    }

    public interface RegistryListener extends SdkListener {}
}
