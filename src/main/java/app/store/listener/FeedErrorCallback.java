/*
 * Completion handler whose action is chosen by the kind value given at construction. Kind 0 hides
 * a theme feed's loading spinner and redraws its list, and kind 1 launches a main-thread coroutine
 * that redraws a wallpaper feed's list. Any other kind prints the error, if there is one, and
 * launches a main-thread refresh of the theme preview screen. Every path returns Unit, so the
 * result carries no status.
 */
package app.store.listener;

import android.view.View;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import app.theme.ui.AdapterRefreshCoroutine;
import kotlin.jvm.functions.Function1;

import com.welrovan.theme.store.ThemePreviewActivity;
import com.welrovan.theme.store.view.ThemeFeedView;
import com.welrovan.theme.store.view.WallpaperFeedView;

import java.util.ArrayList;

public final class FeedErrorCallback implements Function1 {
    /**
     * Selects the branch in invoke, and the owner passed as target must have the matching type or
     * the cast there throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public FeedErrorCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object error) {
        Unit unit = Unit.INSTANCE;
        Object owner = this.target;
        // The cast is done for every kind, so a non-null argument that is not a Throwable fails
        // even in branches that ignore it.
        Throwable th = (Throwable) error;
        switch (this.kind) {
            case 0:
                ThemeFeedView themeFeedView = (ThemeFeedView) owner;
                int i2 = ThemeFeedView.initialState;
                // The spinner also stops taking up layout space.
                themeFeedView.getBinding().loadingView.setVisibility(View.GONE);
                themeFeedView.getAdapter().notifyDataSetChanged();
                return unit;
            case 1:
                WallpaperFeedView wallpaperFeedView = (WallpaperFeedView) owner;
                int i3 = WallpaperFeedView.VIEW_TYPE;
                // The wallpaper view itself is the coroutine scope, so the redraw is tied to that
                // view's scope and runs on the main dispatcher.
                BuildersKt.launch(wallpaperFeedView, Dispatchers.getMain(), CoroutineStart.DEFAULT, new WallpaperFeedNotifyCoroutine(wallpaperFeedView, null));
                return unit;
            default:
                ThemePreviewActivity themePreviewActivity = (ThemePreviewActivity) owner;
                ArrayList arrayList = ThemePreviewActivity.Companion.getLoadedThemes();
                if (th != null) {
                    th.printStackTrace();
                }
                // Launched on the main dispatcher, so the adapter refresh runs on the UI thread
                // whatever thread reported the error.
                BuildersKt.launch(themePreviewActivity, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                    new AdapterRefreshCoroutine(themePreviewActivity).refresh();
                    return unit;
                });
                return unit;
        }
    }
}
