/*
 * A task that, when executed, finds the named network in the registry and adds the stored init
 * status to it. AxClosure9x4 posts it with UNSUPPORTED. Nothing happens if the name is unknown or
 * the map is null.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class InitCallbackTask extends ActionTask {
    private NetworkRegistry registry;
    private String name;
    private NetworkState.InitCallback initCallback;

    public InitCallbackTask(NetworkRegistry registry, String name, NetworkState.InitCallback initCallback) {
        this.registry = registry;
        this.name = name;
        this.initCallback = initCallback;
    }

    @Override
    public final void execute() {
        NetworkState network = NetworkRegistry.getNetwork(registry, name);
        if (network != null) {
            network.addInitCallback(initCallback);
        }
    }
}
