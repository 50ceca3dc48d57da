/*
 * A task that, when executed, looks up the named network in the registry and adds the stored
 * result callback to it; it does nothing when the name is unknown or the registry's map is null.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class Bb2Closure extends ActionTask {
    private NetworkRegistry registry;
    private String name;
    private NetworkState.ResultCallback callback;

    public Bb2Closure(NetworkRegistry registry, String name, NetworkState.ResultCallback callback) {
        this.registry = registry;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        NetworkState network = NetworkRegistry.getNetwork(registry, name);
        if (network != null) {
            network.addResultCallback(callback);
        }
    }
}
