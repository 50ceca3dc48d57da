/*
 * Data for one sidebar row: a title, an optional subtitle, a color parsed from a string, and a
 * timestamp.
 */
package app.launcher.click;

public final class SidebarItem {
    public final String title;
    public String subtitle;
    public int color;
    public long timestamp;

    /**
     * Leaves color at 0, which SidebarAdapter treats as no icon.
     */
    public SidebarItem(String title) {
        this.title = title;
    }

    public SidebarItem(String title, String subtitle, String colorStr, long timestamp) {
        this.title = title;
        this.subtitle = subtitle;
        try {
            // parseInt throws on null or non-decimal text such as a hex string, and then a fixed
            // fallback color is used.
            this.color = Integer.parseInt(colorStr);
        } catch (Exception e) {
            e.printStackTrace();
            this.color = -56798;
        }
        this.timestamp = timestamp;
    }
}
