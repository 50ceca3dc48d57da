package app.ads;

/** The device's advertising id. */
public final class AdvertisingIdInfo {
    public final String id;

    public AdvertisingIdInfo(String id) {
        this.id = id;
    }
}
