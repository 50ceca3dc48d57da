/*
 * A theme preview's layout and key, which never change, plus a badge flag that is read at bind
 * time.
 */
package app.clock;

public final class ThemeItem {

    public final int layoutRes;
    public final String key;
    public boolean showBadge;

    public ThemeItem(int lrs, String key, boolean badge) {
        this.layoutRes = lrs;
        this.key = key;
        this.showBadge = badge;
    }

}
