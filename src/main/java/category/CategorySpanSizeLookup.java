package category;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Sets each category grid position's width by its view type. Type 2 rows take one span, and every
 * other type takes the full row. With a span count of 3, type 2 items sit three to a row, while
 * headers, footers and type 1 rows fill a row alone.
 */
public final class CategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final CategoryAdapter adapter;
    public final GridLayoutManager layoutManager;

    public CategorySpanSizeLookup(CategoryAdapter categoryAdapter, GridLayoutManager gridLayoutManager) {
        this.adapter = categoryAdapter;
        this.layoutManager = gridLayoutManager;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int i) {
        if (this.adapter.getItemViewType(i) == 2) {
            return 1;
        }
        return this.layoutManager.getSpanCount();
    }
}
