/*
 * Returns a span size of one for every position, so each grid item fills one span.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

public final class UnitSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public UnitSpanLookup() {
    }

    @Override
    public final int getSpanSize(int position) {
        return 1;
    }
}
