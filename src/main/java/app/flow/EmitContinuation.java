/*
 * Continuation for a suspended owner.emit call: on resume it records the result, sets the sign bit
 * of label and calls owner.emit again with itself, returning that call's result.
 */
package app.flow;

import a9.Continuation;
import c9.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl
{
    public final v9.d owner;
    public Object result;
    public int label;

    public EmitContinuation( v9.d emitter, Continuation completion )
    {
        super( completion );
        this.owner = emitter;
    }

    @Override
    public final Object invokeSuspend( Object $result )
    {
        this.result = $result;
        label |= Integer.MIN_VALUE;
        return owner.emit( null, this );
    }
}
