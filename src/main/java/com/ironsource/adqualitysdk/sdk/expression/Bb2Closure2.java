/*
 * A task that, when executed, looks up the named network in the registry and adds the stored
 * AdUnitInfo to it; it does nothing when the name is unknown or the map is null.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class Bb2Closure2 extends ActionTask {
    private NetworkRegistry registry;
    private String name;
    private AdUnitInfo adUnitInfo;
    private boolean flag;

    public Bb2Closure2(NetworkRegistry registry, String name, AdUnitInfo adUnitInfo, boolean flag) {
        this.registry = registry;
        this.name = name;
        this.adUnitInfo = adUnitInfo;
        this.flag = flag;
    }

    @Override
    public final void execute() {
        NetworkState network = NetworkRegistry.getNetwork(registry, name);
        if (network != null) {
            network.addAdUnitInfo(adUnitInfo);
        }
    }
}
