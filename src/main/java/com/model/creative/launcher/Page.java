/*
 * Lets callers count the child views on one page and remove them all.
 */
package com.model.creative.launcher;

public interface Page {
    int getPageChildCount();

    void removeAllViewsOnPage();
}
