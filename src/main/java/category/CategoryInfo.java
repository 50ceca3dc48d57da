/*
 * Plain data for one category row: key, image, title and header text.
 */
package category;

public final class CategoryInfo {
    public int id;
    public String categoryKey;
    public String headerTitle;
    public String imageUrl;
    public String title;
}
