/*
 * Runnable that copies the activity's current rows and columns into each of the first pageCount
 * PageLayout children of pagedView. Side offsets are overwritten only by positive overrides, so
 * passing 0 keeps each page's existing left or right offset. Each page, then the paged view
 * itself, is asked to lay out again.
 */
package app.select.list;

import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.select.view.PageLayout;

public final class PageLayoutUpdater implements Runnable {
    public final SelectAppsActivity activity;
    public final int pageCount;
    public final int leftOverride;
    public final int rightOverride;

    public PageLayoutUpdater(SelectAppsActivity activity, int pageCount, int leftOverride, int rightOverride) {
        this.activity = activity;
        this.pageCount = pageCount;
        this.leftOverride = leftOverride;
        this.rightOverride = rightOverride;
    }

    @Override
    public void run() {
        for (int i = 0; i < this.pageCount; i++) {
            // An index past the last child yields null and is skipped, so pageCount may exceed the
            // real page count.
            PageLayout pageLayout = (PageLayout) this.activity.pagedView.getChildAt(i);
            if (pageLayout != null) {
                int rows = this.activity.rows;
                int cols = this.activity.columns;
                pageLayout.rows = rows;
                pageLayout.columns = cols;
                // A leftOverride of 12 sets 12 on every page; 0 or negative leaves the current
                // value.
                if (this.leftOverride > 0) {
                    pageLayout.leftOffset = this.leftOverride;
                }
                if (this.rightOverride > 0) {
                    pageLayout.rightOffset = this.rightOverride;
                }
                pageLayout.requestLayout();
            }
        }
        // The parent is re-laid out after all pages are updated, so it measures them with the new
        // grid.
        this.activity.pagedView.requestLayout();
    }
}
