/*
 * Adapts a two-argument Kotlin function to a Comparator by calling it with both items and reading
 * its Number result as an int.
 */
package app.store.listener;

import com.welrovan.theme.store.view.WallpaperFeedView;

import kotlin.jvm.functions.Function2;

import java.util.Comparator;

public final class SortComparator implements Comparator {

    public final Function2 comparator;

    public SortComparator(final MultiFunction comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(final Object first, final Object second) {
        final int viewType = WallpaperFeedView.VIEW_TYPE;
        // A result that is not a Number throws ClassCastException.
        return ((Number) this.comparator.invoke(first, second)).intValue();
    }
}
