package category;

/**
 * One category grid row: its data and the view type that picks its layout.
 */
public final class ListEntry {
    public CategoryInfo info;
    public int viewType;
}
