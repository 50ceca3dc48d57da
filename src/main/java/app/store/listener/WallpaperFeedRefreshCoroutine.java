/*
 * Coroutine body that asks a wallpaper feed view to refresh its items through the view's static
 * refreshItems. create gives each run a fresh instance bound to the same view, and invoke runs
 * that instance with Unit as its input. The body never suspends, so it completes in one step.
 */
package app.store.listener;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.welrovan.theme.store.view.WallpaperFeedView;

public final class WallpaperFeedRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WallpaperFeedView view;

    public WallpaperFeedRefreshCoroutine(WallpaperFeedView view, Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new WallpaperFeedRefreshCoroutine(this.view, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((WallpaperFeedRefreshCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure input before the refresh, so a failed result means no refresh.
        ResultKt.throwOnFailure(result);
        WallpaperFeedView.refreshItems(this.view);
        return Unit.INSTANCE;
    }
}
