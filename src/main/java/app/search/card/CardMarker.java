/*
 * Declares no members, so implementing it only tags a type.
 */
package app.search.card;

public interface CardMarker {
}
