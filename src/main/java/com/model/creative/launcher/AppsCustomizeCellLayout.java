package com.model.creative.launcher;

import android.content.Context;

/**
 * A page of app icons in a paged apps view (the edit-mode apps pages, the drawer's category
 * page): a CellLayout that knows its paged view and the tab it belongs to.
 */
public class AppsCustomizeCellLayout extends CellLayout {
    public final PagedView mParent;
    public final String mTabtag;

    public AppsCustomizeCellLayout(Context context, PagedView parent, String tabTag) {
        super(context);
        mParent = parent;
        mTabtag = tabTag;
    }

    /** Empties the page: its icons go, and its cells are free again. */
    public void removeAllViewsOnPage() {
        removeAllViews();
    }
}
