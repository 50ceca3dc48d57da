package app.toolbox.picker;

/** One tool of the toolbox grid: its icon, the uri handed back when it is picked, and its name. */
public final class ToolboxEntry {
    public final int icon;
    public final String uri;
    public final String title;

    public ToolboxEntry(int icon, String uri, String title) {
        this.icon = icon;
        this.uri = uri;
        this.title = title;
    }
}
