/*
 * State of a suspended static v9.s_2.b call, which keeps the collector, state flow, job and
 * started flag; on resume it stores the result, sets the sign bit of label and calls v9.s_2.b
 * again with nulls, false and itself.
 */
package app.flow;

import a9.Continuation;
import c9.ContinuationImpl;

public final class SharingContinuation extends ContinuationImpl
{
    public FlowCollector collector;
    public u9.r_2 stateFlow;
    public u9.a_2 job;
    public boolean started;
    public Object result;
    public int label;

    public SharingContinuation( Continuation completion )
    {
        super( completion );
    }

    @Override
    public final Object invokeSuspend( Object $result )
    {
        this.result = $result;
        label |= Integer.MIN_VALUE;
        return v9.s_2.b( null, null, false, this );
    }
}
