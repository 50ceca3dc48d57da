/*
 * Coroutine body in SuspendLambda form whose single step calls notifyDataSetChanged on the owning
 * ThemeDetailAdapter. It has no suspension point, so one invokeSuspend call runs it to the end on
 * whatever dispatcher starts it.
 */
package app.theme.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ThemeDetailAdapter owner;

    public RefreshContinuation(ThemeDetailAdapter adapter, Continuation continuation) {
        super(2, continuation);
        this.owner = adapter;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start builds a fresh instance bound to the given completion and keeps the same
        // adapter.
        return new RefreshContinuation(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RefreshContinuation) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown before the adapter is touched.
        ResultKt.throwOnFailure(result);
        this.owner.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
