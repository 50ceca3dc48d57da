/*
 * Joins SharedFlow, Flow and FlowCollector, so one object can be collected and also emitted into.
 */
package app.flow;

public interface MutableFlow extends SharedFlow, Flow, FlowCollector
{
}
