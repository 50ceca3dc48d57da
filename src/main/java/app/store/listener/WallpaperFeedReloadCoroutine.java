/*
 * Coroutine body that refreshes a wallpaper feed's items with the same static refreshItems call as
 * the refresh coroutine. invoke builds a new instance for the given continuation through create
 * and runs invokeSuspend with Unit. The body has no suspension point, so each launch calls
 * refreshItems once.
 */
package app.store.listener;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.welrovan.theme.store.view.WallpaperFeedView;

public final class WallpaperFeedReloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WallpaperFeedView view;

    public WallpaperFeedReloadCoroutine(WallpaperFeedView view, Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new WallpaperFeedReloadCoroutine(this.view, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((WallpaperFeedReloadCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the input is a failure, skipping the refresh.
        ResultKt.throwOnFailure(result);
        WallpaperFeedView.refreshItems(this.view);
        return Unit.INSTANCE;
    }
}
