package ads.config;

/** What the recommendation screen links to: its title and the big resource's address. */
public final class RecommendConfig {
    public final String title;
    public final String bigResource;

    public RecommendConfig(String title, String bigResource) {
        this.title = title;
        this.bigResource = bigResource;
    }
}
