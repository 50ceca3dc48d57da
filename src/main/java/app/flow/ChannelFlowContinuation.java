/*
 * Holds the state of a suspended collect call on owner, with fields kept across suspension plus
 * the resume result and label.
 */
package app.flow;

import a9.Continuation;
import b9.CoroutineSingletons;
import c9.ContinuationImpl;

public final class ChannelFlowContinuation extends ContinuationImpl
{
    public final v9.r_2 owner;
    public v9.r_2 flow;
    public s9.v0_2 scope;
    public FlowCollector flowCollector;
    public StateFlowImpl slot;
    public Object value;
    public Object result;
    public int label;

    public ChannelFlowContinuation( v9.r_2 flowProducer, Continuation completion )
    {
        super( completion );
        this.owner = flowProducer;
    }

    @Override
    public final Object invokeSuspend( Object $result )
    {
        this.result = $result;
        label |= Integer.MIN_VALUE;
        // Re-enters owner.collect with this object; the caller gets the suspended marker whatever
        // collect returns.
        owner.collect( null, this );
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
