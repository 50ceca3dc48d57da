package app.widget2;

/**
 * Immutable; a color that fails to parse falls back to -56798.
 */
public final class SimpleItem {
    public final int color;
    public final String title;
    public final String subtitle;

    public SimpleItem(String str, String str2, String str3) {
        this.title = str;
        this.subtitle = str2;

        int parsedColor;
        try {
            parsedColor = Integer.parseInt(str3);
        } catch (Exception e) {
            e.printStackTrace();
            parsedColor = -56798;
        }
        this.color = parsedColor;
    }
}
