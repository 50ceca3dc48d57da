/*
 * Runs ThemeFeedView.loadThemes for one view as a coroutine body and returns Unit.
 */
package app.store.listener;

import kotlin.ResultKt;
import com.welrovan.theme.store.view.ThemeFeedView;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class ThemeFeedLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ThemeFeedView view;

    public ThemeFeedLoader(final ThemeFeedView view, final Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a new instance that holds the same view and is bound to the continuation
        // it is created for.
        return new ThemeFeedLoader(view, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates that instance and runs its body straight away with Unit, so loading happens
        // within this call.
        return ((ThemeFeedLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure handed in as the resume value is rethrown before any loading starts.
        ResultKt.throwOnFailure(result);
        ThemeFeedView.loadThemes(view);
        return Unit.INSTANCE;
    }
}
