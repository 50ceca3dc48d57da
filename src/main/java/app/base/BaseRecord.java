/*
 * Root of the abstract record chain, taking everything from AppUtils and adding nothing.
 */
package app.base;

import app.util6.AppUtils;

public abstract class BaseRecord extends AppUtils {

}
