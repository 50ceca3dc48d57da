/*
 * Kotlin suspend lambda that refreshes the host fragment's list: it fetches the fragment's items
 * and tells its adapter the whole data set changed. create builds a fresh instance bound to the
 * same host for each launch. invoke calls create and runs invokeSuspend at once with Unit. The
 * body never suspends, so one call completes it.
 */
package app.pager2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WallpaperDetailFragment host;

    public RefreshCoroutine(WallpaperDetailFragment host, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.host = host;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value,
                                                       kotlin.coroutines.Continuation continuation) {
        return new RefreshCoroutine(this.host, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation works on its own copy, so the result of one run never affects another.
        RefreshCoroutine create = (RefreshCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the exception if the resumed result is a failure, before any UI work happens.
        ResultKt.throwOnFailure(result);
        WallpaperDetailFragment binding = this.host;
        android.support.v4.media.Outlines.ignore(binding.getItems());
        // notifyDataSetChanged rebinds every visible row, since no finer change range is known
        // here.
        binding.getAdapter().notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
