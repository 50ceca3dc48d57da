package app.pager;

/**
 * Told by a PagedView when a page comes into view, so its host can fill the page lazily.
 */
public interface PagedViewListener {
    void loadPage(int page);
}
