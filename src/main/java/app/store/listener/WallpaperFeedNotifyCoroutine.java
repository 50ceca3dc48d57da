/*
 * Coroutine body that redraws a wallpaper feed by notifying its adapter that all data changed. The
 * error callback for wallpaper feeds launches it on the main dispatcher. invoke builds a fresh
 * instance through create and runs it at once with Unit, and the body never suspends.
 */
package app.store.listener;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.welrovan.theme.store.view.WallpaperFeedView;

public final class WallpaperFeedNotifyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WallpaperFeedView view;

    public WallpaperFeedNotifyCoroutine(WallpaperFeedView view, Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new WallpaperFeedNotifyCoroutine(this.view, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((WallpaperFeedNotifyCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in as the result is rethrown here, so the adapter is then not notified.
        ResultKt.throwOnFailure(result);
        this.view.getAdapter().notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
