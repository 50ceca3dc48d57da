/*
 * Keeps the state of a suspended call to owner.b; on resume it stores the result, sets the sign
 * bit of label and re-enters owner.b with itself, returning what that returns.
 */
package app.flow;

import a9.Continuation;
import c9.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl
{
    public u9.q_2 savedState;
    public final v9.b_2 owner;
    public Object result;
    public int label;

    public CollectContinuation( v9.b_2 flow, Continuation completion )
    {
        super( completion );
        this.owner = flow;
    }

    @Override
    public final Object invokeSuspend( Object $result )
    {
        this.result = $result;
        label |= Integer.MIN_VALUE;
        return owner.b( null, this );
    }
}
