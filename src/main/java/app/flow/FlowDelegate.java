/*
 * Wraps a MutableFlow but keeps it typed as SharedFlow, so emit cannot be reached through the
 * wrapper; collect forwards to the wrapped flow, and a passes this wrapper with its settings to
 * v9.s_2.e.
 */
package app.flow;

import a9.Continuation;

public final class FlowDelegate implements SharedFlow, Flow, w9.i_2
{
    public final SharedFlow delegate;

    public FlowDelegate( MutableFlow flow )
    {
        this.delegate = flow;
    }

    @Override
    public final Flow a( a9.h context, int capacity, int onBufferOverflow )
    {
        return v9.s_2.e( this, context, capacity, onBufferOverflow );
    }

    @Override
    public final Object collect( FlowCollector collector, Continuation continuation )
    {
        return delegate.collect( collector, continuation );
    }
}
