/*
 * Empty abstract step of the record chain that extends DetailedRecord unchanged.
 */
package app.base;

public abstract class ComplexRecord extends DetailedRecord {

}
