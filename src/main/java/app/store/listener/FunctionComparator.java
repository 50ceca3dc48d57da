/*
 * Adapts a two-argument function into a Comparator. The function's numeric result, truncated to an
 * int, becomes the comparison result, so its sign decides the order.
 */
package app.store.listener;

import com.welrovan.theme.store.view.ThemeFeedView;

import kotlin.jvm.functions.Function2;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final Function2 function;

    public FunctionComparator(SortOrFoldFunction sortFunction) {
        this.function = sortFunction;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        int i = ThemeFeedView.initialState;
        return ((Number) this.function.invoke(first, second)).intValue();
    }
}
