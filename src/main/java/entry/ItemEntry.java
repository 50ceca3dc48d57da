package entry;

/**
 * A titled list entry (AppUtils.hasSameTitle compares titles).
 */
public class ItemEntry {
    public CharSequence title;
}
