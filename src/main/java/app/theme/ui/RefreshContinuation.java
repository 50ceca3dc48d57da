package app.theme.ui;

/**
 * Coroutine body that refreshes the adapter. It must run on the main thread because it calls
 * notifyDataSetChanged.
 */
public final class RefreshContinuation extends c9.j implements i9.p {

    public final ThemeDetailAdapter owner;

    public RefreshContinuation(ThemeDetailAdapter adapter, a9.c_2 continuation) {
        super(continuation);
        this.owner = adapter;
    }

    @Override
    public final a9.c_2 create(Object value, a9.c_2 completion) {
        // Each start gets a fresh instance, so runs share no state.
        return new RefreshContinuation(this.owner, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RefreshContinuation) this.create((s9.w_2) p1, (a9.c_2) p2)).invokeSuspend(x8.j.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Throws if the previous step failed, before anything is refreshed.
        y8.t_2.h(result);
        this.owner.notifyDataSetChanged();
        return x8.j.a;
    }
}
