package app.store.listener;

import com.ironsource.vh;
import com.welrovan.theme.store.view.LiveWallpaperFeedView;
import com.welrovan.theme.store.view.WallpaperFeedView;
import com.model.creative.launcher.dialog.ColorIconEditBottomDialogFragment;

import coroutines.CoroutineLauncher;
import coroutines.Dispatchers;
import dispatchers.MainDispatcherLoader;
import functions.UnaryBlock;
import mainthread.MainDispatcher;
import scheduler.DefaultScheduler;
import unit.Unit;

/**
 * Which target the callback acts on is chosen by kind. Cases 0 and 1 re-post an update coroutine
 * onto the main dispatcher, so the view refresh does not run on the calling thread.
 */
public final class ErrorHandler implements UnaryBlock {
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
                DefaultScheduler scheduler = Dispatchers.defaultScheduler;
                MainDispatcher dispatcher = MainDispatcherLoader.dispatcher;
                LiveWallpaperFeedView view = (LiveWallpaperFeedView) target;
                CoroutineLauncher.launch(view, dispatcher, new NotifyDataChangedCoroutine(view, null), 2);
                return unit;
            }
            case 1: {
                int viewType = WallpaperFeedView.VIEW_TYPE;
                DefaultScheduler scheduler = Dispatchers.defaultScheduler;
                MainDispatcher dispatcher = MainDispatcherLoader.dispatcher;
                WallpaperFeedView view = (WallpaperFeedView) target;
                CoroutineLauncher.launch(view, dispatcher, new WallpaperFeedUpdateJob(view, null), 2);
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
