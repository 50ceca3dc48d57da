/*
 * Deepest abstract record type, inheriting the whole chain from AdvancedRecord down to AppUtils.
 */
package app.base;

public abstract class FullRecord extends AdvancedRecord {

}
