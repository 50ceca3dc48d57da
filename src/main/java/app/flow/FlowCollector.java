/*
 * Receiver contract: emit takes one value and a continuation and returns an Object.
 */
package app.flow;

import a9.Continuation;

public interface FlowCollector
{
    Object emit( Object value, Continuation continuation );
}
