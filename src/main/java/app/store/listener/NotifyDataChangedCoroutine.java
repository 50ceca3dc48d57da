/*
 * Refreshes a LiveWallpaperFeedView after its items change. It hides the loading view once there
 * is at least one item, then tells the adapter that the whole data set changed. It never suspends,
 * so it finishes in the same run in which it starts.
 */
package app.store.listener;

import kotlin.ResultKt;
import android.view.View;

import com.welrovan.theme.store.view.LiveWallpaperFeedView;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class NotifyDataChangedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LiveWallpaperFeedView view;

    public NotifyDataChangedCoroutine(final LiveWallpaperFeedView view, final Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NotifyDataChangedCoroutine(view, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NotifyDataChangedCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        LiveWallpaperFeedView view = this.view;
        view.getItems().size();
        // With an empty list the loading view is left as it is.
        if (view.getItems().size() > 0)
            view.getBinding().loadingView.setVisibility(View.GONE);
        view.getAdapter().notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
