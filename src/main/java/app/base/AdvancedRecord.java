/*
 * Abstract link in the record chain that adds no members of its own.
 */
package app.base;

public abstract class AdvancedRecord extends ComplexRecord {

}
