/*
 * Passes the binder from the connect callback to one waiting caller through a one-slot blocking
 * queue. A worker thread can bind the service and then block in getBinder until the callback
 * arrives.
 */
package app.adid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

/** Connection to the advertising id service; getBinder waits for the service's binder. */
public final class AdServiceConnection implements ServiceConnection {
    private final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
    private boolean retrieved;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // offer never blocks; with capacity one, a second binder is dropped while the first is
        // still queued.
        binders.offer(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /**
     * getBinder may be called only once. take waits with no timeout, so calling it on the main
     * thread, which delivers onServiceConnected, would hang forever.
     */
    public IBinder getBinder() throws InterruptedException {
        if (retrieved) {
            throw new IllegalStateException("Binder already retrieved");
        }
        retrieved = true;
        return binders.take();
    }
}
