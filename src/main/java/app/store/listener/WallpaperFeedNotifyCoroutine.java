package app.store.listener;

import app.coroutine.Continuation;
import app.coroutine.CoroutineScope;
import app.coroutine.SuspendLambdaBase;
import app.coroutine.Unit;
import app.util4.BlockFunction;

import com.welrovan.theme.store.view.WallpaperFeedView;

/**
 * Coroutine that only redraws the wallpaper adapter and loads no new data; it is launched on the
 * main dispatcher, where view changes are allowed.
 */
public final class WallpaperFeedNotifyCoroutine extends SuspendLambdaBase implements BlockFunction {
    public final WallpaperFeedView view;

    public WallpaperFeedNotifyCoroutine(WallpaperFeedView view, Continuation continuation) {
        super(continuation);
        this.view = view;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WallpaperFeedNotifyCoroutine(this.view, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a continuation-bound copy and runs its body immediately.
        return ((WallpaperFeedNotifyCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stops with the stored failure if the resumed value is an error.
        app.blur.BitmapBlur.checkResult(obj);
        this.view.adapter.notifyDataSetChanged();
        return Unit.instance;
    }
}
