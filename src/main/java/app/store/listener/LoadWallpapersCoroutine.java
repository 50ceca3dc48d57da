/*
 * Refills a LiveWallpaperFeedView's item list from cached wallpaper JSON in one pass, with no
 * suspension point. It clears the list and parses the cache into a scratch list. When nothing was
 * parsed, it starts a WallpaperLoadTask whose listener is a DelegateHolder for the view. It then
 * copies up to 20 parsed wallpapers, in random order, into the view's items.
 */
package app.store.listener;

import kotlin.ResultKt;
import com.welrovan.theme.store.view.LiveWallpaperFeedView;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import app.wallpaper.WallpaperLoadTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public final class LoadWallpapersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LiveWallpaperFeedView view;

    public LoadWallpapersCoroutine(final LiveWallpaperFeedView view, final Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadWallpapersCoroutine(view, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance bound to the given continuation and runs its body at once, with
        // Unit as the resume value.
        return ((LoadWallpapersCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        int spanCount = LiveWallpaperFeedView.defaultSpanCount;
        final LiveWallpaperFeedView view = this.view;
        ArrayList list = new ArrayList();
        ArrayList items = view.getItems();
        // Cleared first, so when nothing parses the view ends up with an empty item list.
        items.clear();
        try {
            String json = WallpaperLoadTask.readCachedJson(view.getContext());
            WallpaperLoadTask.parseWallpapers(new JSONObject(json), list, view.getHeaders());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (list.isEmpty()) {
            // nothing cached yet, load the wallpapers in the background
            WallpaperLoadTask loader = new WallpaperLoadTask(view.getContext());
            loader.listener = new DelegateHolder(view, 0);
            loader.execute(new Void[0]);
        }
        List randomList = new ArrayList(list);
        Collections.shuffle(randomList);
        // Caps the copy at 20: 35 parsed wallpapers give 20 random ones, and 7 give all 7
        // shuffled.
        int size = Math.min(20, list.size());
        items.addAll(randomList.subList(0, size));
        return Unit.INSTANCE;
    }
}
