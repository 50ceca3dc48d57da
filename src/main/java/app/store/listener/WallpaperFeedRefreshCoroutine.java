package app.store.listener;

import app.blur.BitmapBlur;
import app.coroutine.Continuation;
import app.coroutine.CoroutineScope;
import app.coroutine.SuspendLambdaBase;
import app.coroutine.Unit;
import app.util4.BlockFunction;

import com.welrovan.theme.store.view.WallpaperFeedView;

/**
 * Coroutine body that refreshes the wallpaper feed view's items. A new instance is made per
 * launch.
 */
public final class WallpaperFeedRefreshCoroutine extends SuspendLambdaBase implements BlockFunction {
    public final WallpaperFeedView view;

    public WallpaperFeedRefreshCoroutine(WallpaperFeedView view, Continuation continuation) {
        super(continuation);
        this.view = view;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WallpaperFeedRefreshCoroutine(this.view, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a copy bound to the continuation and runs its body at once.
        return ((WallpaperFeedRefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows any failure the resume value carries before the view is touched.
        BitmapBlur.checkResult(obj);
        WallpaperFeedView.refreshItems(this.view);
        return Unit.instance;
    }
}
