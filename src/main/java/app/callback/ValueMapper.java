/*
 * Callback contract that maps a Long key and any value to a boxed Integer.
 */
package app.callback;

public interface ValueMapper {
    Integer compute(Long key, Object value);
}
