/*
 * Plain mutable record of an item's name, rank, URL and label.
 */
package app.launcher.click;

public final class ItemDraft {
    public String name;
    public int rank;
    public String url;
    public String label;
}
