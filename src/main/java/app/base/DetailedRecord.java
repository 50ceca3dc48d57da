/*
 * Empty abstract step that extends ExtendedRecord and is extended by ComplexRecord.
 */
package app.base;

public abstract class DetailedRecord extends ExtendedRecord {

}
