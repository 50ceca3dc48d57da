/*
 * Orders apps with selected entries first, then null component names, then titles under the
 * default Collator, breaking title ties by componentName. Titles are trimmed, and titles not
 * starting with an ASCII letter first go through PinyinProvider.convert.
 */
package app.select.list;

import java.text.Collator;
import java.util.Comparator;

import app.shortcut.PinyinProvider;
import app.shortcut.ShortcutInfo2;

public final class AppNameComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        ShortcutInfo2 s1 = (ShortcutInfo2) o1;
        ShortcutInfo2 s2 = (ShortcutInfo2) o2;
        // A selected entry against an unselected one returns -1, putting it first whatever the
        // titles.
        if (s1.selected != s2.selected) {
            return s1.selected ? -1 : 1;
        }
        if (s1.componentName == null) return -1;
        if (s2.componentName == null) return 1;
        String title1 = s1.title == null ? "" : s1.title.trim();
        if (title1.length() == 0) {
            title1 = "";
        } else if (!title1.substring(0, 1).matches("[a-zA-Z]+")) {
            title1 = PinyinProvider.getInstance().convert(title1);
        }
        String title2 = s2.title == null ? "" : s2.title.trim();
        if (title2.length() == 0) {
            title2 = "";
        } else if (!title2.substring(0, 1).matches("[a-zA-Z]+")) {
            title2 = PinyinProvider.getInstance().convert(title2);
        }
        int cmp = Collator.getInstance().compare(title1, title2);
        // The component tie-break keeps different apps with the same title from comparing equal.
        return cmp == 0 ? s1.componentName.compareTo(s2.componentName) : cmp;
    }
}
