/*
 * Serves as a one-argument Kotlin callback whose action is picked by kind and which always returns
 * Unit. Kinds 0 and 1 ignore the argument and launch a coroutine on the main dispatcher, using the
 * target view itself as the coroutine scope. Kind 0 refreshes a LiveWallpaperFeedView, and kind 1
 * runs a WallpaperFeedUpdateJob for a WallpaperFeedView. Any other kind only prints the argument
 * when it is a Throwable.
 */
package app.store.listener;

import com.welrovan.theme.store.view.LiveWallpaperFeedView;
import com.welrovan.theme.store.view.WallpaperFeedView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlin.Unit;

public final class ErrorHandler implements Function1 {
    public final int kind;
    /**
     * Cast according to kind, so a target of the wrong view type throws ClassCastException in
     * invoke.
     */
    public final Object target;

    public ErrorHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object result) {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (kind) {
            case 0: {
                int spanCount = LiveWallpaperFeedView.defaultSpanCount;
                CoroutineDispatcher scheduler = Dispatchers.getDefault();
                MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
                LiveWallpaperFeedView view = (LiveWallpaperFeedView) target;
                // Runs on the main dispatcher because the coroutine changes the view's loading
                // indicator and its adapter.
                BuildersKt.launch(view, dispatcher, CoroutineStart.DEFAULT, new NotifyDataChangedCoroutine(view, null));
                return unit;
            }
            case 1: {
                int viewType = WallpaperFeedView.VIEW_TYPE;
                CoroutineDispatcher scheduler = Dispatchers.getDefault();
                MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
                WallpaperFeedView view = (WallpaperFeedView) target;
                // The lambda builds a new WallpaperFeedUpdateJob on each launch and hands it the
                // coroutine's continuation.
                BuildersKt.launch(view, dispatcher, CoroutineStart.DEFAULT, (scope, continuation) -> new WallpaperFeedUpdateJob(view).update(continuation));
                return unit;
            }
            default:
                // Any other kind ends a job of the icon colour dialog; a failure is only printed.
                if (result instanceof Throwable) {
                    ((Throwable) result).printStackTrace();
                }
                return unit;
        }
    }
}
