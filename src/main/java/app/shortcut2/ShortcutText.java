/*
 * Plain mutable holder for a title, subtitle and summary string.
 */
package app.shortcut2;

public final class ShortcutText {
    public String title;
    public String subtitle;
    public String summary;
}
