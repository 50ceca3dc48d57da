/*
 * Flow that emits the fixed value y8.n_2.a once on each collect, returning the suspended marker if
 * emit suspends and Unit otherwise.
 */
package app.flow;

import a9.Continuation;
import b9.CoroutineSingletons;
import x8.Unit;

public final class SingleValueFlow implements Flow
{
    public final Object initialValue = y8.n_2.a;

    @Override
    public final Object collect( FlowCollector collector, Continuation continuation )
    {
        Object result = collector.emit( initialValue, continuation );
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
