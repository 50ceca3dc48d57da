/*
 * Five named scheme styles as plain constants with no fields or behavior.
 */
package scheme;

public enum SchemeStyle {
    SPRITZ,
    TONAL_SPOT,
    VIBRANT,
    EXPRESSIVE,
    CONTENT
}
