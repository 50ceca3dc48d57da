package app.store.listener;

import com.ironsource.vh;
import com.welrovan.theme.store.view.LiveWallpaperFeedView;
import com.welrovan.theme.store.view.WallpaperFeedView;
import com.model.creative.launcher.dialog.ColorIconEditBottomDialogFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlin.Unit;

/**
 * Which target the callback acts on is chosen by kind. Cases 0 and 1 re-post an update coroutine
 * onto the main dispatcher, so the view refresh does not run on the calling thread.
 */
public final class ErrorHandler implements Function1 {
    public final int kind;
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
                // The unused reads of static fields make sure the view and dispatcher classes are
                // initialized before launch.
                int spanCount = LiveWallpaperFeedView.defaultSpanCount;
                CoroutineDispatcher scheduler = Dispatchers.getDefault();
                MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
                LiveWallpaperFeedView view = (LiveWallpaperFeedView) target;
                BuildersKt.launch(view, dispatcher, CoroutineStart.DEFAULT, new NotifyDataChangedCoroutine(view, null));
                return unit;
            }
            case 1: {
                int viewType = WallpaperFeedView.VIEW_TYPE;
                CoroutineDispatcher scheduler = Dispatchers.getDefault();
                MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
                WallpaperFeedView view = (WallpaperFeedView) target;
                BuildersKt.launch(view, dispatcher, CoroutineStart.DEFAULT, (scope, continuation) -> new WallpaperFeedUpdateJob(view).update(continuation));
                return unit;
            }
            case 2:
                return com.ironsource.sdk.controller.v_2.k((com.ironsource.sdk.controller.v_2) target, (vh) result);
            default:
                // Any other kind treats result as a Throwable and hands it to the dialog fragment.
                ColorIconEditBottomDialogFragment.handleError((ColorIconEditBottomDialogFragment) target, (Throwable) result);
                return unit;
        }
    }
}
