/*
 * Coroutine body that reloads a theme feed's themes by calling the feed view's static loader once.
 * invoke builds a fresh instance bound to the same view through create and runs it with Unit as
 * its input. The body has no suspension point, so it completes in one step.
 */
package app.store.listener;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.welrovan.theme.store.view.ThemeFeedView;

public final class ThemeFeedReloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThemeFeedView view;

    public ThemeFeedReloadCoroutine(ThemeFeedView themeFeedView, Continuation continuation) {
        super(2, continuation);
        this.view = themeFeedView;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ThemeFeedReloadCoroutine(this.view, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ThemeFeedReloadCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed input is a failure result, before any loading starts.
        ResultKt.throwOnFailure(result);
        ThemeFeedView.loadThemes(this.view);
        return Unit.INSTANCE;
    }
}
