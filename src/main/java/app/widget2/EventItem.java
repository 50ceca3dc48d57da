package app.widget2;

/**
 * Color is parsed from a decimal string; if parsing fails it falls back to -56798.
 */
public final class EventItem {
    public final String title;
    public String subtitle;
    public int color;

    public EventItem(String str) {
        this.title = str;
    }

    public EventItem(String str, String str2, String str3) {
        this.title = str;
        this.subtitle = str2;

        try {
            this.color = Integer.parseInt(str3);
        } catch (Exception e) {
            e.printStackTrace();
            this.color = -56798;
        }
    }
}
