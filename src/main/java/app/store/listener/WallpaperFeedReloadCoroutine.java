package app.store.listener;

import app.blur.BitmapBlur;
import app.coroutine.Continuation;
import app.coroutine.CoroutineScope;
import app.coroutine.SuspendLambdaBase;
import app.coroutine.Unit;
import app.util4.BlockFunction;

import com.welrovan.theme.store.view.WallpaperFeedView;

/**
 * Coroutine body that asks the wallpaper feed view to refresh its items once started. Each launch
 * builds a fresh instance through create so no state is shared between runs.
 */
public final class WallpaperFeedReloadCoroutine extends SuspendLambdaBase implements BlockFunction {
    public final WallpaperFeedView view;

    public WallpaperFeedReloadCoroutine(WallpaperFeedView view, Continuation continuation) {
        super(continuation);
        this.view = view;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WallpaperFeedReloadCoroutine(this.view, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance bound to the given continuation and runs its body straight away
        // with Unit as the resumed value.
        return ((WallpaperFeedReloadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, so refreshItems never runs after an
        // error.
        BitmapBlur.checkResult(obj);
        WallpaperFeedView.refreshItems(this.view);
        return Unit.instance;
    }
}
