/*
 * Single-method callback that receives the page index to snap to.
 */
package app.pager;

public interface PageSnapper {
    void snapToPageImmediately(int page);
}
