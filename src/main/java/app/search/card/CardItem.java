/*
 * Mutable card entry: key sets its place in the saved order, label is its title, and starred picks
 * its icon and colour.
 */
package app.search.card;

public final class CardItem {
    public String key;
    public String label;
    public boolean starred;
}
