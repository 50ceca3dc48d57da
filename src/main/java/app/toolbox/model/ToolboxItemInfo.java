/*
 * Plain mutable holder for one toolbox entry's data, with no logic or checks.
 */
package app.toolbox.model;

public final class ToolboxItemInfo {

    public String uri;
    public String title;
    public int position;
    public long timestamp;
    public boolean selected;
}
