/*
 * One-method interface a caller uses to ask its implementer to refresh.
 */
package app.theme.ui;

public interface RefreshCallback {
    void refresh();
}
