/*
 * Gives every grid position a span size of one, so each item takes one span.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SingleSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public SingleSpanLookup() {
    }

    @Override
    public final int getSpanSize(int position) {
        return 1;
    }
}
