/*
 * Compares list items in a way chosen by kind. Kind 0 orders category entries by rising order.
 * Kind 1 orders themes from oldest to newest lastModified, and kind 2 from newest to oldest. Kinds
 * 3 and 4 both order themes by falling like count. Kind 5 orders wallpapers by rising sortOrder,
 * and any other kind orders them by falling sortValue.
 */
package category;

import model.ThemeItem;

import com.liveeffectlib.wallpaper.WallpaperItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ItemComparator implements Comparator {
    public final int kind;

    public ItemComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // Orders 3 and 1 give a difference of 2, which returns 1, so the order-1 entry
                // sorts first.
                int i = ((CategoryEntry) first).order - ((CategoryEntry) second).order;
                if (i > 0) {
                    return 1;
                }
                return i < 0 ? -1 : 0;
            case 1:
                long j = ((ThemeItem) first).lastModified;
                long j2 = ((ThemeItem) second).lastModified;
                if (j > j2) {
                    return 1;
                }
                return j == j2 ? 0 : -1;
            case 2:
                long j3 = ((ThemeItem) first).lastModified;
                long j4 = ((ThemeItem) second).lastModified;
                if (j3 > j4) {
                    return -1;
                }
                return j3 == j4 ? 0 : 1;
            case 3:
                ThemeItem themeItem = (ThemeItem) second;
                // Likes 5 and 9 give 9 - 5 = 4 > 0, so the item with 9 likes sorts first.
                return themeItem.likeCount - ((ThemeItem) first).likeCount;
            case 4:
                return ((ThemeItem) second).likeCount - ((ThemeItem) first).likeCount;
            case 5:
                WallpaperItem wallpaperItem = (WallpaperItem) first;
                // A null wallpaper has a null key, and compareValues ranks null below any number,
                // so nulls come first.
                Integer numValueOf = wallpaperItem != null ? Integer.valueOf(wallpaperItem.sortOrder) : null;
                WallpaperItem wallpaperItem2 = (WallpaperItem) second;
                return ComparisonsKt.compareValues(numValueOf, wallpaperItem2 != null ? Integer.valueOf(wallpaperItem2.sortOrder) : null);
            default:
                // The second item's sortValue minus the first's puts larger values first, and only
                // the sign of the difference is returned.
                long j5 = ((WallpaperItem) second).sortValue - ((WallpaperItem) first).sortValue;
                if (j5 > 0) {
                    return 1;
                }
                return j5 < 0 ? -1 : 0;
        }
    }
}
