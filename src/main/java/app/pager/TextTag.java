/*
 * Section label text with a selected flag, read by PreviewLoader's jump-index logic.
 */
package app.pager;

public final class TextTag {
    public final String text;
    public boolean selected = false;

    public TextTag(String text) {
        this.text = text;
    }
}
