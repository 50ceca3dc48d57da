/*
 * A task that empties the registry's network map and then sets it to null; after that, getNetwork
 * and getNetworkKey return null for every name.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class Bb2Closure4 extends ActionTask {
    private NetworkRegistry registry;

    public Bb2Closure4(NetworkRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void execute() {
        NetworkRegistry.getNetworks(registry).clear();
        NetworkRegistry.setNetworks(registry, null);
    }
}
