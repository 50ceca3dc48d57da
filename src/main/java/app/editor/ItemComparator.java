/*
 * Provides four orderings, chosen by kind. Kind 0 sorts names that carry numeric day suffixes, 1
 * sorts shortcuts, and 2 sorts particles by y. Any other kind sorts files newest first. Each
 * compare casts both arguments to the type its kind expects, so one comparator must only see
 * elements of that type.
 */
package app.editor;

import android.content.ComponentName;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;

import app.animation.Particle;
import app.shortcut.PinyinProvider;
import app.shortcut.ShortcutInfo2;

public final class ItemComparator implements Comparator {

    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean equals(Object other) {
        switch (kind) {
            case 3:
                return true;
            default:
                return super.equals(other);
        }
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0: {
                String leftName = (String) a;
                String rightName = (String) b;
                // Day ordering applies only when both names share one of these three prefixes.
                if ((leftName.startsWith("calendar_") && rightName.startsWith("calendar_"))
                        || (leftName.startsWith("sunrise_") && rightName.startsWith("sunrise_"))
                        || (leftName.startsWith("today_") && rightName.startsWith("today_"))) {
                    int leftDay = 0;
                    // Takes the first n from 1 to 31 whose "_n" ends the name, or 0 if none does.
                    // For "calendar_2" and "calendar_10" this gives 2 and 10, so the result is -8
                    // and day 2 sorts first. Plain string order would put "calendar_10" first.
                    for (int n = 1; n <= 31; n++) {
                        if (leftName.endsWith("_" + n)) {
                            leftDay = n;
                            break;
                        }
                    }
                    int rightDay = 0;
                    for (int n = 1; n <= 31; n++) {
                        if (rightName.endsWith("_" + n)) {
                            rightDay = n;
                            break;
                        }
                    }
                    // If either name lacks a day suffix, the names fall through to plain string
                    // order.
                    if (leftDay != 0 && rightDay != 0) {
                        return leftDay - rightDay;
                    }
                }
                return leftName.compareTo(rightName);
            }
            case 1: {
                ShortcutInfo2 left = (ShortcutInfo2) a;
                ShortcutInfo2 right = (ShortcutInfo2) b;
                // Selected shortcuts come before unselected ones, whatever their names.
                if (left.selected != right.selected) {
                    return left.selected ? -1 : 1;
                }
                // A null component name sorts first; two null component names compare equal.
                if (left.componentName == null) {
                    return right.componentName == null ? 0 : -1;
                }
                if (right.componentName == null) {
                    return 1;
                }
                // Titles are trimmed and a null title becomes empty. A title whose first character
                // is not a Latin letter is replaced by PinyinProvider's conversion before
                // collation.
                String leftTitle = left.title == null ? "" : left.title.trim();
                if (leftTitle.length() == 0) {
                    leftTitle = "";
                } else if (!(leftTitle.substring(0, 1).matches("[a-zA-Z]+"))) {
                    leftTitle = PinyinProvider.getInstance().convert(leftTitle);
                }
                String rightTitle = right.title == null ? "" : right.title.trim();
                if (rightTitle.length() == 0) {
                    rightTitle = "";
                } else if (!(rightTitle.substring(0, 1).matches("[a-zA-Z]+"))) {
                    rightTitle = PinyinProvider.getInstance().convert(rightTitle);
                }
                // Collator follows the default locale's rules.
                int compare = Collator.getInstance().compare(leftTitle, rightTitle);
                // 名称相同时，比较 packageName 和 className
                if (compare == 0) {
                    compare = left.componentName.compareTo(right.componentName);
                }
                return compare;
            }
            case 2: {
                Particle left1 = (Particle) a;
                Particle right1 = (Particle) b;
                // Ascending by y, so the particle with the smaller y comes first.
                return left1.y > right1.y ? 1 : left1.y < right1.y ? -1 : 0;
            }
            default: {
                File left2 = (File) a;
                File right2 = (File) b;
                // Newest first: a positive difference means a was modified later, so a gets -1.
                // Only the sign of the long difference is used, so nothing is narrowed to int.
                long diff = left2.lastModified() - right2.lastModified();
                if (diff > 0) {
                    return -1;
                } else if (diff == 0) {
                    return 0;
                } else return 1;
            }
        }
    }
}
