/*
 * Declares collect, which takes a FlowCollector and a continuation and returns an Object.
 */
package app.flow;

import a9.Continuation;

public interface Flow
{
    Object collect( FlowCollector collector, Continuation continuation );
}
