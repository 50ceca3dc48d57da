/*
 * Event row data. Colour is parsed from a decimal string, and null or unparseable text falls back
 * to -56798. The one-argument form leaves subtitle null and color 0.
 */
package app.widget2;

public final class EventItem {
    public final String title;
    public String subtitle;
    public int color;

    public EventItem(String title) {
        this.title = title;
    }

    public EventItem(String title, String subtitle, String colorText) {
        this.title = title;
        this.subtitle = subtitle;

        try {
            this.color = Integer.parseInt(colorText);
        } catch (Exception e) {
            e.printStackTrace();
            this.color = -56798;
        }
    }
}
