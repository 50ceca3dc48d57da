/*
 * Immutable event data for CalendarWidget2's list. Colour is parsed from a decimal string, with
 * -56798 used when the text is null or not an integer: "12" gives 12, "red" gives -56798.
 */
package app.widget2;

public final class SimpleItem {
    public final int color;
    public final String title;
    public final String subtitle;

    public SimpleItem(String title, String subtitle, String colorText) {
        this.title = title;
        this.subtitle = subtitle;

        int parsedColor;
        try {
            parsedColor = Integer.parseInt(colorText);
        } catch (Exception e) {
            e.printStackTrace();
            parsedColor = -56798;
        }
        this.color = parsedColor;
    }
}
