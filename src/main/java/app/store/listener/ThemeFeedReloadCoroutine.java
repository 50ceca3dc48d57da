package app.store.listener;

import app.blur.BitmapBlur;
import app.coroutine.Continuation;
import app.coroutine.CoroutineScope;
import app.coroutine.SuspendLambdaBase;
import app.coroutine.Unit;
import app.util4.BlockFunction;

import com.welrovan.theme.store.view.ThemeFeedView;

/**
 * Coroutine that calls loadThemes on the theme feed view; a fresh instance is created for each
 * launch.
 */
public final class ThemeFeedReloadCoroutine extends SuspendLambdaBase implements BlockFunction {
    public final ThemeFeedView view;

    public ThemeFeedReloadCoroutine(ThemeFeedView themeFeedView, Continuation continuation) {
        super(continuation);
        this.view = themeFeedView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ThemeFeedReloadCoroutine(this.view, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a continuation-bound copy and runs its body at once.
        return ((ThemeFeedReloadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows any failure carried in the resumed value before loading starts.
        BitmapBlur.checkResult(obj);
        ThemeFeedView.loadThemes(this.view);
        return Unit.instance;
    }
}
