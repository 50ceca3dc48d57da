package adload;

/** The launcher's one interstitial loader of the mediation network; made at the first start. */
public final class InterstitialLoader {
    private static InterstitialLoader instance;

    private InterstitialLoader() {
    }

    public static synchronized InterstitialLoader getInstance() {
        if (instance == null) {
            instance = new InterstitialLoader();
        }
        return instance;
    }
}
