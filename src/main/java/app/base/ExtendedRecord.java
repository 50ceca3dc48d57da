/*
 * Empty abstract step that places BaseRecord beneath DetailedRecord in the record chain.
 */
package app.base;

public abstract class ExtendedRecord extends BaseRecord {

}
