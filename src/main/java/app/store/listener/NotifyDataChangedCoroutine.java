package app.store.listener;

import android.view.View;

import com.welrovan.theme.store.view.LiveWallpaperFeedView;

import continuation.Continuation;
import coroutines.CoroutineScope;
import functions.BlockFunction;
import helpers.BitmapBlur;
import lambda.SuspendLambdaBase;
import unit.Unit;

/**
 * Refreshes the live wallpaper adapter once items are loaded. It is launched on the main
 * dispatcher because it touches views.
 */
public final class NotifyDataChangedCoroutine extends SuspendLambdaBase implements BlockFunction {

    public final LiveWallpaperFeedView view;

    public NotifyDataChangedCoroutine(final LiveWallpaperFeedView view, final Continuation continuation) {
        super(continuation);
        this.view = view;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotifyDataChangedCoroutine(view, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifyDataChangedCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BitmapBlur.checkResult(obj);
        LiveWallpaperFeedView view = this.view;
        view.items.size();
        // The loading view is hidden only when there are items, so an empty result keeps the
        // spinner showing.
        if (view.items.size() > 0)
            view.binding.loadingView.setVisibility(View.GONE);
        view.adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
