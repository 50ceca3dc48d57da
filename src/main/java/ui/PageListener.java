/*
 * Callbacks for a reset and for a page selected by position.
 */
package ui;

public interface PageListener {

    void onReset();
    
    void onPageSelected(int position);

}
